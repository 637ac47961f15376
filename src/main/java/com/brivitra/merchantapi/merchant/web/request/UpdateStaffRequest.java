/*
 * Body for creating or editing a staff member. Which fields are required depends on the validation
 * group: Save for creation and Modify for editing.
 */
package com.brivitra.merchantapi.merchant.web.request;

import com.brivitra.dream.common.validation.Modify;
import com.brivitra.dream.common.validation.Save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 新增或修改员工
 */
@Data
@ApiModel("新增/修改员工请求参数")
public class UpdateStaffRequest {
    /**
     * Required only under Modify, so a create request may leave it out.
     */
    @ApiModelProperty(value = "员工ID，修改时必填")
    @NotNull(message = "员工ID不能为空", groups = Modify.class)
    private Long id;

    @ApiModelProperty(value = "姓名")
    @NotBlank(message = "姓名不能为空", groups = {Save.class, Modify.class})
    private String realname;

    @ApiModelProperty(value = "手机号码")
    @NotBlank(message = "手机号码不能为空", groups = {Save.class, Modify.class})
    private String mobilePhone;

    /**
     * Required only under Save, so a blank password passes Modify; per the description, leaving it
     * out keeps the old password.
     */
    @ApiModelProperty(value = "密码，新增时必填，修改时不传则不变")
    @NotBlank(message = "密码不能为空", groups = Save.class)
    private String password;

    @ApiModelProperty(value = "性别")
    private Integer sex;

    @ApiModelProperty(value = "头像")
    private String headimgUrl;

    /**
     * Required in both groups, so an edit must always resend the role.
     */
    @ApiModelProperty(value = "角色ID")
    @NotNull(message = "角色不能为空", groups = {Save.class, Modify.class})
    private Long roleId;
}
