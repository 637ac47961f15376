package com.brivitra.complexserver.wx.mvc.service.condition;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: an authorisation event that WeChat pushed, with its signature parameters.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxAuthorizeEventCondition {

    private String msgSignature;

    private String timestamp;

    private String nonce;

    /**
     * The body of the pushed request.
     */
    private String bufferedReader;
}
