/*
 * Carries recharge-order totals to API clients: real stored amount, gift amount, stored-value
 * balance and overall stored total, with Lombok generating accessors.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 充值订单统计模型
 */
@Data
@ApiModel("充值订单统计模型")
public class OrderRechargeCountResponse {

    /**
     * Only this field is marked required in the API docs.
     */
    @ApiModelProperty(value = "实储金额", required = true,example = "1200.00")
    private BigDecimal realStorageAmount;

    @ApiModelProperty("赠送总额")
    private BigDecimal giftAmount;

    @ApiModelProperty("储值余额")
    private BigDecimal storedValueBalance;

    @ApiModelProperty("储值总额")
    private BigDecimal totalAmount;



}
