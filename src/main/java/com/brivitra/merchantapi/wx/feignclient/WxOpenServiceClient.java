/*
 * Feign proxy that sends WxOpenService's method calls to the complex-server service.
 */
package com.brivitra.merchantapi.wx.feignclient;

import com.brivitra.complexserver.wx.mvc.service.WxOpenService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface WxOpenServiceClient extends WxOpenService {
}
