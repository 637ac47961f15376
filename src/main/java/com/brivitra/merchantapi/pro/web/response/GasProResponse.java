/*
 * Lists one fuel category, such as petrol or diesel, by ID and name for selection lists.
 */
package com.brivitra.merchantapi.pro.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("油品品类响应列表")
public class GasProResponse {

    @ApiModelProperty(value = "品类ID", example = "1", required = true)
    private Long id;

    @ApiModelProperty(value = "品类名称", example = "汽油/柴油", required = true)
    private String proName;
}
