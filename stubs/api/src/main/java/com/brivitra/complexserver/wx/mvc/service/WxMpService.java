package com.brivitra.complexserver.wx.mvc.service;

import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Stand-in for complex-server's API: the WeChat official accounts that merchants have authorised.
 */
public interface WxMpService {

    @GetMapping("/wx-mp/get-by-merchant-id/{merchantId}")
    Result<WxMpDTO> getByMerchantId(@PathVariable("merchantId") Long merchantId);
}
