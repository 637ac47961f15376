package com.brivitra.complexserver.wx.mvc.service.condition;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: a message or event that WeChat pushed for an authorised account.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxCallbackEventCondition {

    private String msgSignature;

    private String timestamp;

    private String nonce;

    private String appid;

    /**
     * The body of the pushed request.
     */
    private String bufferedReader;
}
