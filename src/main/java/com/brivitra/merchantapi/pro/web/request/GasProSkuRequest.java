/*
 * Carries the filter for listing fuel SKUs: cardSpecId may be omitted, but proCategoryId must be
 * present.
 */
package com.brivitra.merchantapi.pro.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel
public class GasProSkuRequest {

    @ApiModelProperty(value = "卡种ID,用于区分汽油和柴油(油品管理可以不传)", example = "1")
    private Long cardSpecId;

    /**
     * Bean Validation rejects the request with this message when the field is null.
     */
    @NotNull(message = "产品类目ID不能为空")
    @ApiModelProperty(value = "产品类目ID,加油站行业前端取值storage中的oilCategoryId字段", example = "1")
    private Long proCategoryId;

}
