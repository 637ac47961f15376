/*
 * Feign client that forwards MbrCardSpecService calls to the mbr-server service over HTTP.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrCardSpecServiceClient extends MbrCardSpecService {
}
