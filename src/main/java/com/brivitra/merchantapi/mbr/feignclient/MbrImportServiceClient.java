/*
 * Feign client that forwards MbrImportService calls to the mbr-server service over HTTP.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrImportService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrImportServiceClient extends MbrImportService {



}
