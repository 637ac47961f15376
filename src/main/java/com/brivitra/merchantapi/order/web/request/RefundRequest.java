/*
 * Carries a refund instruction: the order number to refund, the amount in yuan and the current
 * user's password as confirmation.
 */
package com.brivitra.merchantapi.order.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 退款请求参数
 */
@Data
@ApiModel("退款请求参数")
public class RefundRequest {

    @NotBlank(message = "订单编号不能为空")
    @ApiModelProperty(value = "要退款的订单编号", required = true)
    private String orderNumber;

    /**
     * DecimalMin is inclusive, so 0.01 passes while 0.009 or 0 fails; a null amount is caught by
     * NotNull instead, because DecimalMin accepts null.
     */
    @NotNull(message = "退款金额不能为空")
    @DecimalMin(value = "0.01", message = "退款金额不能小于0.01")
    @ApiModelProperty(value = "退款金额，单位：元", required = true, example = "0.01")
    private BigDecimal amount;

    /**
     * NotBlank rejects a null password, an empty one and one made only of whitespace.
     */
    @NotBlank(message = "登录密码不能为空")
    @ApiModelProperty(value = "当前登录用户的密码", required = true)
    private String password;
}
