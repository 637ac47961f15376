/*
 * Merchant data sent by BCRM to create a merchant; ModifyMerBCRMSyncRequest extends it without
 * adding fields. No field carries a validation constraint.
 */
package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * BCRM同步新增商户
 */
@Data
@ApiModel("BCRM同步新增商户请求参数")
public class BCRMSyncMerchantRequest {
    @ApiModelProperty(value = "商户编号")
    private String merNum;

    @ApiModelProperty(value = "商户名称")
    private String name;

    @ApiModelProperty(value = "联系人")
    private String contactName;

    @ApiModelProperty(value = "联系电话")
    private String contactMobile;

    @ApiModelProperty(value = "省ID")
    private Long provinceId;

    @ApiModelProperty(value = "市ID")
    private Long cityId;

    @ApiModelProperty(value = "区ID")
    private Long districtId;

    @ApiModelProperty(value = "详细地址")
    private String address;

    /**
     * Here 0 means enabled and 1 disabled, the reverse of the enable filter in StaffQueryRequest.
     */
    @ApiModelProperty(value = "状态 0:启用 1:禁用")
    private Integer enable;
}
