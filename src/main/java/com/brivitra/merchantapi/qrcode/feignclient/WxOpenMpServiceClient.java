/*
 * Exposes the WxOpenMpService operations as a Spring Cloud Feign proxy that sends each call over
 * HTTP to complex-server.
 */
package com.brivitra.merchantapi.qrcode.feignclient;

import com.brivitra.complexserver.wx.mvc.service.WxOpenMpService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface WxOpenMpServiceClient extends WxOpenMpService {
}
