/*
 * Carries one role's ID and display name in API replies, with Lombok @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.brivitra.merchantapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 角色
 */
@Data
@ApiModel("角色")
public class RoleResponse {
    @ApiModelProperty(value = "角色ID")
    private Long id;

    @ApiModelProperty(value = "角色名称")
    private String name;
}
