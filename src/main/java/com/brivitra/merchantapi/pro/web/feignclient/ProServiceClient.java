/*
 * Exposes the ProService operations as a Feign proxy that sends each call over HTTP to
 * merchant-server.
 */
package com.brivitra.merchantapi.pro.web.feignclient;

import com.brivitra.merchantserver.api.pro.mvc.service.ProService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("merchant-server")
public interface ProServiceClient extends ProService {
}
