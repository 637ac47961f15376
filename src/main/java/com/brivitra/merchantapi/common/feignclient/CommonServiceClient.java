/*
 * Feign proxy that sends every CommonService interface call to the service registered as
 * complex-server.
 */
package com.brivitra.merchantapi.common.feignclient;

import com.brivitra.complexserver.common.mvc.service.CommonService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("complex-server")
public interface CommonServiceClient extends CommonService {
}
