/*
 * Pairs one SKU's ID with its name, and is used as the entry type nested inside
 * ProCategoryResponse.
 */
package com.brivitra.merchantapi.pro.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("分类下的商品")
public class ProCategorySkuResponse {

    @ApiModelProperty(value = "商品ID", example = "1", required = true)
    private Long skuId;

    @ApiModelProperty(value = "商品名称", example = "92#", required = true)
    private String skuName;
}
