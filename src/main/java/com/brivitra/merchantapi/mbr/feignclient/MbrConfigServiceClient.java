/*
 * Feign client that forwards MbrConfigService calls, used by MbrCardController, to the mbr-server
 * service.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrConfigService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrConfigServiceClient extends MbrConfigService {
}
