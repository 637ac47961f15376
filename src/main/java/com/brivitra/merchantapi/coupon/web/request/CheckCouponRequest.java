/*
 * Carries the input for checking a coupon code against a transaction, as a Swagger-documented
 * request body. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.brivitra.merchantapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class CheckCouponRequest {

    @ApiModelProperty("交易终端")
    @NotNull(message = "交易终端为空")
    private Integer verifyTerminal;

    @ApiModelProperty("卡券核销code")
    @NotNull(message = "卡券核销code为空")
    private String verifyCode;

    @ApiModelProperty("交易金额")
    @NotNull(message = "交易金额为空")
    private BigDecimal amount;

    @ApiModelProperty("操作人id")
    private Long userId;

    @ApiModelProperty("sku列表")
    private List<Long> skuIds;

    /**
     * 支付方式  1、会员卡支付 2、微信支付
     */
    @ApiModelProperty("支付方式 1、会员卡支付 2、微信支付")
    private String payType;
}
