/*
 * Shapes one staff member for API replies: the staff and user identities, contact and avatar
 * details, an enable flag and the names of the roles the member holds.
 */
package com.brivitra.merchantapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 员工信息
 */
@Data
@ApiModel("员工信息")
public class StaffResponse {
    @ApiModelProperty(value = "员工ID")
    private Long id;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "姓名")
    private String realname;

    @ApiModelProperty(value = "手机号码")
    private String mobilePhone;

    @ApiModelProperty(value = "性别")
    private Integer sex;

    @ApiModelProperty(value = "头像")
    private String headimgUrl;

    /**
     * The documented values are 1 for enabled and 0 for disabled; no other number has a stated
     * meaning here.
     */
    @ApiModelProperty(value = "启用状态 1:启用 0:禁用")
    private Integer enable;

    @ApiModelProperty(value = "角色名称")
    private List<String> roleNames;
}
