package com.brivitra.complexserver.wx.mvc.service;

import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: web authorisation of members through a merchant's official account.
 */
public interface WxOpenMpService {

    /**
     * The WeChat authorisation URL that leads the member back to the condition's redirect URL.
     */
    @PostMapping("/wx-open-mp/gen-authorize-url")
    Result<String> genAuthorizeUrl(@RequestBody WxMbrAuthorizeCondition condition);
}
