/*
 * Makes merchant-server's WorkService callable here through a Feign client bound to that service
 * name.
 */
package com.brivitra.merchantapi.gaswork.feignclient;

import com.brivitra.merchantserver.api.merchant.mvc.service.WorkService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("merchant-server")
public interface WorkServiceClient extends WorkService {
}
