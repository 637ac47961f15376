/*
 * Exposes the WxMpService operations as a Feign proxy that sends each call over HTTP to
 * complex-server.
 */
package com.brivitra.merchantapi.qrcode.feignclient;

import com.brivitra.complexserver.wx.mvc.service.WxMpService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface WxMpServiceClient extends WxMpService {
}
