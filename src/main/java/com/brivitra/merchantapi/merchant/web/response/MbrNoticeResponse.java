/*
 * Rotating notice as listed: its content, display window and a status code.
 */
package com.brivitra.merchantapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 轮播通知
 */
@Data
@ApiModel("轮播通知")
public class MbrNoticeResponse {
    @ApiModelProperty(value = "通知ID")
    private Long id;

    @ApiModelProperty(value = "通知内容")
    private String content;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    /**
     * These status codes start at 0, unlike the coupon status codes, which start at 1.
     */
    @ApiModelProperty(value = "状态 0:未开始 1:进行中 2:已结束")
    private Integer status;
}
