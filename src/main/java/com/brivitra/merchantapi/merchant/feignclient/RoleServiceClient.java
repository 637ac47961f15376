/*
 * Declares a Feign client that routes the inherited RoleService calls to the merchant-server
 * service.
 */
package com.brivitra.merchantapi.merchant.feignclient;

import com.brivitra.merchantserver.api.merchant.mvc.service.RoleService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "merchant-server")
public interface RoleServiceClient extends RoleService {
}
