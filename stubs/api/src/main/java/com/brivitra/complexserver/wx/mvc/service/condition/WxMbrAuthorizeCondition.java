package com.brivitra.complexserver.wx.mvc.service.condition;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: what a member's WeChat web authorisation URL is built from.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxMbrAuthorizeCondition {

    private String appId;

    private String redirectUrl;

    private String responseType;

    private String scope;
}
