/*
 * Login body in which loginType selects the method: with 1 the pwd field is used, and with 2 the
 * SMS code is used.
 */
package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 用户登录
 */
@Data
@ApiModel("用户登录请求参数")
public class LoginRequest {
    @ApiModelProperty(value = "手机号码")
    @NotBlank(message = "手机号码不能为空")
    private String mobile;

    /**
     * Neither code nor pwd is annotated, so bean validation does not catch a missing value for the
     * chosen method.
     */
    @ApiModelProperty(value = "短信验证码，验证码登录时必填")
    private String code;

    @ApiModelProperty(value = "密码，密码登录时必填")
    private String pwd;

    @ApiModelProperty(value = "登录方式 1:密码登录 2:验证码登录")
    @NotNull(message = "登录方式不能为空")
    private Integer loginType;
}
