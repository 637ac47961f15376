/*
 * Declares a Feign client proxy whose inherited OrderService methods become remote calls to the
 * complex-server service.
 */
package com.brivitra.merchantapi.order.feignclient;

import com.brivitra.complexserver.order.mvc.service.OrderService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface OrderServiceClient extends OrderService{

}
