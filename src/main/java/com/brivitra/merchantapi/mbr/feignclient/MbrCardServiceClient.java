/*
 * Feign client bound to the mbr-server service that exposes the MbrCardService operations as
 * remote calls.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrCardServiceClient extends MbrCardService {



}
