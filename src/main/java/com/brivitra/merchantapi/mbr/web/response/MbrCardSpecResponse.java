/*
 * Response model for one fuel-card spec in a list, pairing its id, name and on/off flag with the
 * fuel product SKU responses it covers.
 */
package com.brivitra.merchantapi.mbr.web.response;

import com.brivitra.merchantapi.pro.web.response.GasProSkuResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("加油卡卡种列表")
@Data
public class MbrCardSpecResponse {

    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    @ApiModelProperty(value = "ID",example = "1", required = true)
    private long id;

    @ApiModelProperty(value = "名称",  example = "1",required = true)
    private String name;

    /**
     * Primitive int, so an unset value serializes as 0, which the documented scale treats as off.
     */
    @ApiModelProperty(value = "卡种开关 0：关 1：开",  example = "1",required = true)
    private int enable;

    @ApiModelProperty(value = "油品列表",  example = "92#/95#/98#",required = true)
    private List<GasProSkuResponse> proSkuResponses;


}
