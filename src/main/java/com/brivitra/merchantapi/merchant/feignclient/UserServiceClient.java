/*
 * Declares a Feign client for the inherited UserService calls to merchant-server. When a call
 * fails, UserServiceClientFallbackFactory supplies an error-returning replacement.
 */
package com.brivitra.merchantapi.merchant.feignclient;

import com.brivitra.merchantapi.merchant.feignclient.fallback.UserServiceClientFallbackFactory;
import com.brivitra.merchantserver.api.merchant.mvc.service.UserService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "merchant-server",fallbackFactory = UserServiceClientFallbackFactory.class)
public interface UserServiceClient extends UserService {
}
