package com.brivitra.complexserver.wx.mvc.service;

import com.brivitra.complexserver.wx.mvc.service.condition.WxAuthorizeEventCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxCallbackEventCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for complex-server's API: the WeChat open platform (third-party platform) of the merchants.
 */
public interface WxOpenService {

    /**
     * The merchant's authorised official account, if any, and the URL at which the merchant authorises one.
     */
    @GetMapping("/wx-open/get-authorize-url/{merchantId}")
    Result<WxMpDTO> getAuthorizeUrl(@PathVariable("merchantId") Long merchantId);

    /**
     * Handles an authorisation event that WeChat pushed to the platform.
     */
    @PostMapping("/wx-open/authorize-event")
    Result<Void> authorizeEvent(@RequestBody WxAuthorizeEventCondition condition);

    /**
     * Handles a message or event for an authorised account; answers the text to send back to WeChat.
     */
    @PostMapping("/wx-open/receive-msg")
    String receiveMsg(@RequestBody WxCallbackEventCondition condition);

    /**
     * Stores the authorisation that the merchant granted with the given authorisation code; fails
     * (an HTTP error, which the client throws) when the code is not valid.
     */
    @PostMapping("/wx-open/oauth-call-back")
    void oauthCallBack(@RequestParam("authCode") String authCode, @RequestParam("merchantId") Long merchantId);
}
