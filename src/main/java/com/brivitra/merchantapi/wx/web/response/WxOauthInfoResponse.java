/*
 * Reports whether a merchant has authorised a WeChat official account, with that account's appid
 * and name, plus the link for authorising one.
 */
package com.brivitra.merchantapi.wx.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("微信授权信息")
public class WxOauthInfoResponse {

    /**
     * As documented, this is empty when no account is authorised.
     */
    @ApiModelProperty(value = "已授权公众号的appid，未授权时为空")
    private String authorizerAppid;

    @ApiModelProperty(value = "已授权公众号的名称")
    private String nickName;

    @ApiModelProperty(value = "商户授权公众号的链接")
    private String authorizeUrl;
}
