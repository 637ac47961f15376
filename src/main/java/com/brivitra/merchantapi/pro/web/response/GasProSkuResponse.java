/*
 * Describes one fuel SKU in the list response, with its product, name and unit price.
 */
package com.brivitra.merchantapi.pro.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok builds the all-args constructor from the fields in declaration order: id, skuName, proId,
 * proName, price.
 */
@AllArgsConstructor
@Data
@ApiModel("油品列表响应列表")
@NoArgsConstructor
public class GasProSkuResponse {

    @ApiModelProperty(value = "ID", example = "1#", required = true)
    private Long id;

    @ApiModelProperty(value = "油品名称", example = "92#", required = true)
    private String skuName;

    @ApiModelProperty(value = "品类ID", example = "1", required = true)
    private Long proId;

    @ApiModelProperty(value = "品类名称", example = "汽油/柴油", required = true)
    private String proName;

    /**
     * BigDecimal holds the price as an exact decimal, so 11.00 keeps its scale and takes on no
     * binary rounding.
     */
    @ApiModelProperty(value = "单价", example = "11.00", required = true)
    private BigDecimal price;

}
