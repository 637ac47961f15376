/*
 * Declares a Feign client for the mbr-server service whose remote calls are built from the methods
 * it inherits from MbrStoredService.
 */
package com.brivitra.merchantapi.stored.feignclient;

import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrStoredServiceClient extends MbrStoredService {
}
