/*
 * Reports the total settled for one shift, in yuan, together with the shift's start and end times.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("班结金额统计模型")
public class GasShiftAmountStatisticsResponse {

    /**
     * BigDecimal keeps cent amounts such as 12.30 exact, which a double would not.
     */
    @ApiModelProperty(value = "班结总金额，单位：元", example = "12.30")
    private BigDecimal amount;

    @ApiModelProperty("班次开始时间")
    private Date startTime;

    @ApiModelProperty("班次结束时间")
    private Date endTime;
}
