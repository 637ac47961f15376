/*
 * Request body for sending an SMS code: a non-blank mobile number and a required code type from
 * the nested enum.
 */
package com.brivitra.merchantapi.common.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 发送短信验证码
 */
@Data
@ApiModel("发送短信验证码请求参数")
public class SendCodeRequest {
    @ApiModelProperty(value = "手机号码")
    @NotBlank(message = "手机号码不能为空")
    private String mobile;

    /**
     * Bound by constant name, so clients send LOGIN or RESET_PWD, and any other value fails to
     * bind.
     */
    @ApiModelProperty(value = "验证码类型 LOGIN:登录 RESET_PWD:重置密码")
    @NotNull(message = "验证码类型不能为空")
    private CodeType type;

    /**
     * 验证码类型
     */
    public enum CodeType {
        LOGIN,
        RESET_PWD
    }
}
