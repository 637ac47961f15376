/*
 * Declares a Feign client proxy whose inherited OrderStatisticsService methods become remote calls
 * to the service named complex-server.
 */
package com.brivitra.merchantapi.order.feignclient;

import com.brivitra.complexserver.order.mvc.service.OrderStatisticsService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface OrderStatisticsServiceClient extends OrderStatisticsService {
}
