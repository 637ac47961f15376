/*
 * Carries consumption-order summary figures back to API clients; Lombok's @Data generates
 * accessors, equals, hashCode and toString, and the Swagger annotations describe each field.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@Data
@ApiModel("消费订单统计模型")
public class OrderConsumeCountResponse {

    @ApiModelProperty(value = "订单总额", required = true,example = "1200.00")
    private BigDecimal orderTotalAmount;

    @ApiModelProperty("订单总数")
    private Long orderNum;

    @ApiModelProperty("优惠总额")
    private BigDecimal DiscountPrice;

    @ApiModelProperty("油站实收")
    private BigDecimal paidIn;

    /**
     * Starts as an empty map rather than null, so amounts can be put under string keys at once.
     */
    @ApiModelProperty("扣款金额")
    private Map<String,BigDecimal> ChargeAmount = new HashMap<>();

    @ApiModelProperty("退款总额")
    private BigDecimal refundAmount;

    @ApiModelProperty("储值余额")
    private BigDecimal storedValueBalance;

}
