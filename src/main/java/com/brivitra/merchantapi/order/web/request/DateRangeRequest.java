/*
 * Binds a required start and end time for range queries, and both ends count as inside the range.
 */
package com.brivitra.merchantapi.order.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 时间范围请求参数
 */
@Data
@ApiModel("时间范围请求参数")
public class DateRangeRequest {

    @NotNull(message = "起始时间不能为空")
    @ApiModelProperty(value = "起始时间（包含该时间），时间戳字符串", required = true)
    private Date dateStart;

    @NotNull(message = "终止时间不能为空")
    @ApiModelProperty(value = "终止时间（包含该时间），时间戳字符串", required = true)
    private Date dateEnd;
}
