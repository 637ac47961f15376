/*
 * Test request with one start time, which the description says arrives as a 13-digit millisecond
 * timestamp.
 */
package com.brivitra.merchantapi.common.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 测试请求参数
 */
@Data
@ApiModel("测试请求参数")
public class TestRequest {
    @ApiModelProperty(value = "开始时间，13位时间戳")
    private Date start;
}
