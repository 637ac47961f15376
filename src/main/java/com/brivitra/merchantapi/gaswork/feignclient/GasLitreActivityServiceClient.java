/*
 * Exposes complex-server's GasLitreActivityService operations to this application through a Feign
 * HTTP client.
 */
package com.brivitra.merchantapi.gaswork.feignclient;

import com.brivitra.complexserver.gaswork.mvc.service.GasLitreActivityService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface GasLitreActivityServiceClient extends GasLitreActivityService {
}
