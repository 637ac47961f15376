/*
 * Reuses the shared login interceptor, supplying "user" as its user hash key.
 */
package com.brivitra.merchantapi.base.web.interceptor;

import com.brivitra.dream.common.interceptor.LoginInterceptor;

import org.springframework.stereotype.Component;

@Component
public class MerLoginInterceptor extends LoginInterceptor {
    @Override
    public String getUserHashKey() {
        return "user";
    }
}
