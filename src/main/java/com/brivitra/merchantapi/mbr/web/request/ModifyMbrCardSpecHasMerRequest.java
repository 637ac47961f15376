/*
 * Turns one card type on or off for the merchant; both the card type id and the switch are
 * required.
 */
package com.brivitra.merchantapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel("商户卡种开关设置")
@Data
public class ModifyMbrCardSpecHasMerRequest {

    @ApiModelProperty(value = "卡种ID", example = "1", required = true)
    @NotNull(message = "卡种ID不能为空")
    private Long id;

    @ApiModelProperty(value = "卡种开关 0：关 1：开", example = "1", required = true)
    @NotNull(message = "卡种开关不能为空")
    private Integer enable;
}
