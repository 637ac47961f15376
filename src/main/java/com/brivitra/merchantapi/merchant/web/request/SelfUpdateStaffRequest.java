/*
 * Staff editing their own profile: realname must be non-blank, while sex and headimgUrl are
 * optional.
 */
package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 修改个人信息
 */
@Data
@ApiModel("修改个人信息请求参数")
public class SelfUpdateStaffRequest {
    @ApiModelProperty(value = "姓名")
    @NotBlank(message = "姓名不能为空")
    private String realname;

    @ApiModelProperty(value = "性别")
    private Integer sex;

    @ApiModelProperty(value = "头像")
    private String headimgUrl;
}
