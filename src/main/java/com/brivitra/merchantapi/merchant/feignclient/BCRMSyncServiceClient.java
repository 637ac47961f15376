/*
 * Declares a Feign client that routes the inherited BCRMSyncService calls to the complex-server
 * service.
 */
package com.brivitra.merchantapi.merchant.feignclient;

import com.brivitra.complexserver.bcrm.mvc.service.BCRMSyncService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface BCRMSyncServiceClient extends BCRMSyncService {
}
