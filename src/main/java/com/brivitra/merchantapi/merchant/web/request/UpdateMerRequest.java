/*
 * Merchant profile edit. The only constraint is on name and belongs to the Modify group, so it is
 * checked only when validation runs with Modify. The contact and region fields are optional.
 */
package com.brivitra.merchantapi.merchant.web.request;

import com.brivitra.dream.common.validation.Modify;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 修改商户信息
 */
@Data
@ApiModel("修改商户信息请求参数")
public class UpdateMerRequest {
    @ApiModelProperty(value = "商户名称")
    @NotBlank(message = "商户名称不能为空", groups = Modify.class)
    private String name;

    @ApiModelProperty(value = "联系人")
    private String contactName;

    @ApiModelProperty(value = "联系电话")
    private String contactMobile;

    /**
     * Province, city and district ids are taken as sent, and nothing here checks that they belong
     * to one chain.
     */
    @ApiModelProperty(value = "省ID")
    private Long provinceId;

    @ApiModelProperty(value = "市ID")
    private Long cityId;

    @ApiModelProperty(value = "区ID")
    private Long districtId;

    @ApiModelProperty(value = "详细地址")
    private String address;
}
