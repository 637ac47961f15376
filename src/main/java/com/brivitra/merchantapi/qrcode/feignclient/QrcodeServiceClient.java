/*
 * Exposes the QrcodeService operations as a Spring Cloud Feign proxy that sends each call over
 * HTTP to complex-server.
 */
package com.brivitra.merchantapi.qrcode.feignclient;

import com.brivitra.complexserver.qrcode.mvc.service.QrcodeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface QrcodeServiceClient extends QrcodeService {
}
