/*
 * Declares a Feign client for the inherited StaffService calls to merchant-server. When a call
 * fails, StaffServiceFallbackFactory supplies an error-returning replacement.
 */
package com.brivitra.merchantapi.merchant.feignclient;

import com.brivitra.merchantapi.merchant.feignclient.fallback.StaffServiceFallbackFactory;
import com.brivitra.merchantserver.api.merchant.mvc.service.StaffService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "merchant-server",fallbackFactory = StaffServiceFallbackFactory.class)
public interface StaffServiceClient extends StaffService {

}
