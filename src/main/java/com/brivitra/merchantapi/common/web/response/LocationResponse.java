/*
 * Node of a region tree: each province, city or district carries its name as label, its region id
 * as value, and its lower regions as children of the same type.
 */
package com.brivitra.merchantapi.common.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 省市区
 */
@Data
@ApiModel("省市区")
public class LocationResponse {
    @ApiModelProperty(value = "名称")
    private String label;

    @ApiModelProperty(value = "区域ID")
    private Long value;

    @ApiModelProperty(value = "下级区域")
    private List<LocationResponse> children;
}
