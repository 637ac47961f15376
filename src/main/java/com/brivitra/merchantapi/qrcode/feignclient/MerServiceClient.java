/*
 * Exposes the MerService operations as a Spring Cloud Feign proxy that sends each call over HTTP
 * to merchant-server.
 */
package com.brivitra.merchantapi.qrcode.feignclient;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("merchant-server")
public interface MerServiceClient extends MerService {
}
