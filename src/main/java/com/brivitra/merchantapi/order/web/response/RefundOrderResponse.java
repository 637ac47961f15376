/*
 * Describes one refund record: its ID, the refund number, the amount in yuan, when the refund
 * happened and which staff member performed it.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("退款订单模型")
public class RefundOrderResponse {

    @ApiModelProperty(value = "退款订单ID", example = "1")
    private Long id;

    @ApiModelProperty("退款单号")
    private String orderNumber;

    /**
     * Amounts are yuan as BigDecimal, so 0.01 stands for a single cent.
     */
    @ApiModelProperty(value = "退款金额，单位：元", example = "0.01")
    private BigDecimal amount;

    @ApiModelProperty("退款时间")
    private Date refundTime;

    @ApiModelProperty("操作员的ID")
    private Long opStaffId;
}
