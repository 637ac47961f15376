/*
 * Paged staff search with optional name, mobile number and enable filters added to the paging
 * fields from Page.
 */
package com.brivitra.merchantapi.merchant.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询员工列表
 */
@Data
@ApiModel("查询员工列表请求参数")
public class StaffQueryRequest extends Page {
    @ApiModelProperty(value = "员工姓名")
    private String name;

    @ApiModelProperty(value = "手机号码")
    private String mobile;

    /**
     * Here 1 means enabled and 0 disabled.
     */
    @ApiModelProperty(value = "启用状态 1:启用 0:禁用")
    private Integer enable;
}
