/*
 * Describes one recharge order for API responses: member mobile, card kind, amount, gift, payment
 * channel and time. Lombok @Data supplies accessors, and the allowed codes are documented only in
 * Swagger descriptions.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 充值订单信息
 **/
@Data
@ApiModel("充值订单模型")
public class RechargeOrderResponse {

    @ApiModelProperty(value = "订单自增ID", required = true, example = "1")
    private Long id;

    @ApiModelProperty(value = "充值单号，可用以唯一确认订单", required = true, example = "201812200001")
    private String orderNumber;

    @ApiModelProperty(value = "充值会员的手机号", required = true, example = "18800000000")
    private String mobile;

    /**
     * allowableValues only documents 1 and 2; nothing in this class rejects other values.
     */
    @ApiModelProperty(value = "卡种ID，1 汽油卡；2 柴油卡", example = "1", allowableValues = "1,2")
    private Long cardSpecId;

    @ApiModelProperty(value = "充值金额，单位：元", example = "0.02")
    private BigDecimal amount;

    @ApiModelProperty(value = "赠送类型。0 送金额；1 送积分；2 送卡券", example = "0", allowableValues = "0,1,2")
    private Integer giftType;

    /**
     * Parsing depends on giftType: 0 gives a decimal yuan amount, 1 an integer points count, 2
     * card-coupon text.
     */
    @ApiModelProperty(value = "赠送内容。" +
            "金额：赠送金额的具体数值，Decimal数字的字符串，单位，元；" +
            "积分：赠送积分的数值，Int的字符串；" +
            "卡券：卡券内容，字符串")
    private String giftContent;

    /**
     * Has no Swagger annotation, so the API docs give it no description.
     */
    private String giftContentName;

    @ApiModelProperty(value = "充值方式。0，微信支付；1，支付宝", example = "1", allowableValues = "0,1")
    private Integer payEntry;

    @ApiModelProperty(value = "充值时间")
    private Date payTime;

}
