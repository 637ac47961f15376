/*
 * Spring Cloud Feign proxy for the complex-server service; all of its methods and request mappings
 * come from the extended PaymentMarketingService interface.
 */
package com.brivitra.merchantapi.paymentmarket.feignclient;

import com.brivitra.complexserver.paymentmarket.mvc.service.PaymentMarketingService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("complex-server")
public interface PaymentMarketingServiceClient extends PaymentMarketingService {
}
