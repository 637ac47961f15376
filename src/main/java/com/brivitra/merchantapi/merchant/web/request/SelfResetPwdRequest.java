/*
 * Password change for one's own account, giving the old password and the new one; both must be
 * non-blank.
 */
package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 重置个人密码
 */
@Data
@ApiModel("重置个人密码请求参数")
public class SelfResetPwdRequest {
    @ApiModelProperty(value = "原密码")
    @NotBlank(message = "原密码不能为空")
    private String oldPassword;

    @ApiModelProperty(value = "新密码")
    @NotBlank(message = "新密码不能为空")
    private String newPassword;
}
