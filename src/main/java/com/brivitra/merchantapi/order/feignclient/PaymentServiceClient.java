/*
 * Declares a Feign client proxy whose inherited PaymentService methods become remote calls to the
 * complex-server service.
 */
package com.brivitra.merchantapi.order.feignclient;

import com.brivitra.complexserver.order.mvc.service.PaymentService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface PaymentServiceClient extends PaymentService {
}
