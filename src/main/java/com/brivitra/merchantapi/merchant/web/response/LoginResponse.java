/*
 * Login result: the token, plus the user, staff and merchant ids, nickname, mobile number and
 * merchant number.
 */
package com.brivitra.merchantapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户登录结果
 */
@Data
@ApiModel("用户登录结果")
public class LoginResponse {
    @ApiModelProperty(value = "登录令牌")
    private String token;

    @ApiModelProperty(value = "用户ID")
    private Long id;

    @ApiModelProperty(value = "员工ID")
    private Long staffId;

    @ApiModelProperty(value = "商户ID")
    private Long merchantId;

    @ApiModelProperty(value = "昵称")
    private String nickName;

    @ApiModelProperty(value = "手机号码")
    private String mobile;

    @ApiModelProperty(value = "商户编号")
    private String merNum;
}
