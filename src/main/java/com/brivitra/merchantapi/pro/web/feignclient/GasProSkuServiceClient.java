/*
 * Exposes the GasProSkuService operations as a Spring Cloud Feign proxy that sends each call over
 * HTTP to merchant-server.
 */
package com.brivitra.merchantapi.pro.web.feignclient;

import com.brivitra.merchantserver.api.pro.mvc.service.GasProSkuService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("merchant-server")
public interface GasProSkuServiceClient extends GasProSkuService {
}
