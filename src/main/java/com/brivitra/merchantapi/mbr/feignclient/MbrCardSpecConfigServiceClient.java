/*
 * Feign client bound to the mbr-server service, which makes MbrCardSpecConfigService calls
 * remotely for the controllers.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecConfigService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrCardSpecConfigServiceClient extends MbrCardSpecConfigService {

}
