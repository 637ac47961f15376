/*
 * Asks for an SMS verification code for a member import and requires only a non-blank mobile
 * number.
 */
package com.brivitra.merchantapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("会员导入短信验证码请求参数")
@Data
public class SendMsgRequest {

    @ApiModelProperty(value = "手机号", example = "13800000000", required = true)
    @NotBlank(message = "手机号不能为空")
    private String mobile;
}
