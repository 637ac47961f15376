package com.brivitra.complexserver.wx.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a merchant's WeChat official account and its authorisation.
 */
@Data
public class WxMpDTO {

    /**
     * The appid of the authorised official account; null while none is authorised.
     */
    private String authorizerAppid;

    private String nickName;

    /**
     * The URL at which the merchant authorises an official account.
     */
    private String authorizeUrl;
}
