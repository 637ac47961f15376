/*
 * Feign client that forwards MbrService calls to the mbr-server service over HTTP.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrServiceClient extends MbrService {
}
