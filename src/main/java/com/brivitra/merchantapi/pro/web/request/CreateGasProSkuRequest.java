/*
 * Binds the create-or-edit form for a fuel product, with a name such as 92#, its category ID and a
 * unit price; id is supplied only when editing.
 */
package com.brivitra.merchantapi.pro.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("新增/修改油品请求参数")
public class CreateGasProSkuRequest {

    @ApiModelProperty(value = "油品ID,修改时不能为空", example = "1")
    private Long id;

    /**
     * NotNull accepts an empty string, so only a missing name is rejected here.
     */
    @NotNull(message = "油品名称不能为空")
    @ApiModelProperty(value = "油品名称", example = "92#", required = true)
    private String skuName;

    @NotNull(message = "品类ID不能为空")
    @ApiModelProperty(value = "品类ID(汽油/柴油)", example = "1", required = true)
    private Long proId;

    /**
     * The price must be at least 0.01 inclusive, so 0.00 fails with the price-error message and
     * null fails NotNull first.
     */
    @NotNull(message = "单价不能为空")
    @DecimalMin(value = "0.01", message = "单价异常")
    @ApiModelProperty(value = "单价", example = "6.50", required = true)
    private BigDecimal price;
}
