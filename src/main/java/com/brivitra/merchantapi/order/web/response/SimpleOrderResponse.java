/*
 * Summarises one consumption order for listing: its own number and the payment channel's number,
 * its status, the three amounts, the payment method, the pay time and the attendant.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 消费订单信息
 */
@Data
@ApiModel("消费订单模型")
public class SimpleOrderResponse {

    @ApiModelProperty(value = "订单ID", required = true, example = "1")
    private Long id;

    @ApiModelProperty("订单编号，对于订单唯一")
    private String orderNumber;

    @ApiModelProperty("外部订单编号，是该订单访问的支付通道使用的订单编号")
    private String outOrderNumber;

    /**
     * The documented status codes are distinct powers of two from 1 to 32, so each state occupies
     * its own bit.
     */
    @ApiModelProperty(value = "订单状态。1 未支付；2 支付成功；4 支付中；8 部分退款；16 全额退款；32 已撤销", example = "2")
    private Integer status;

    @ApiModelProperty(value = "金额，单位：元", example = "0.01")
    private BigDecimal amount;

    /**
     * realPayAmount and discountAmount are separate fields and are not derived from amount
     * anywhere in this class.
     */
    @ApiModelProperty(value = "实际支付金额，单位：元", example = "0.01")
    private BigDecimal realPayAmount;

    @ApiModelProperty(value = "优惠金额，单位：元", example = "0.01")
    private BigDecimal discountAmount;

    /**
     * The payment-entry values are not contiguous: 0 is WeChat Pay, 1 is Alipay and 6 is member
     * card, so a range check of 0 to 2 would be wrong.
     */
    @ApiModelProperty(value = "支付方式, 微信支付=0, 支付宝=1, 会员卡=6", example = "0")
    private Integer payEntry;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("加油员id")
    private Long opStaffId;
}
