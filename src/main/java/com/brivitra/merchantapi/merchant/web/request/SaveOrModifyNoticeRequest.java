/*
 * One body for both creating and editing a rotating notice; id is left out when creating, and no
 * field is validated by annotation.
 */
package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 新增或修改轮播通知
 */
@Data
@ApiModel("新增/修改通知请求参数")
public class SaveOrModifyNoticeRequest {
    @ApiModelProperty(value = "通知ID，新增时不传")
    private Long id;

    @ApiModelProperty(value = "通知内容")
    private String content;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;
}
