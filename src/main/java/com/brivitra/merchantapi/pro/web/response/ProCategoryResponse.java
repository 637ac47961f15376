/*
 * Describes a goods category by its ID and name, along with the SKU ID-and-name pairs under it,
 * nested as ProCategorySkuResponse entries.
 */
package com.brivitra.merchantapi.pro.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
@ApiModel("商品分类响应列表")
public class ProCategoryResponse {

    @ApiModelProperty(value = "分类ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "分类名称", example = "油品", required = true)
    private String categoryName;

    /**
     * Each element pairs one SKU's ID with its name.
     */
    @ApiModelProperty(value = "分类下的商品ID和名称")
    private List<ProCategorySkuResponse> goodsIdNames;
}
