/*
 * Carries one shift-settlement record returned by the merchant gas-work web API. Lombok generates
 * the accessors, equals/hashCode, toString, both constructors and a builder, and the Swagger
 * annotations describe each field in the generated API docs.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields changes its
 * parameter order and breaks positional callers.
 */
@ApiModel("班结记录列表")
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GasShiftRecord {
    @ApiModelProperty(value = "班结记录id",example = "1",dataType = "Long")
    private Long shiftRecordId;

    @ApiModelProperty(value = "开始时间",example = "1543459658000",dataType = "String")
    private Date startDate;

    @ApiModelProperty(value = "结束时间",example = "1543459658000",dataType = "String")
    private Date endDate;

    /**
     * Money totals use BigDecimal so amounts like 12.30 keep exact cents; any total may be null
     * since nothing here sets defaults.
     */
    @ApiModelProperty(value = "实收总额",example = "12.30",dataType = "BigDecimal")
    private BigDecimal realPay;

    @ApiModelProperty(value = "优惠总额",example = "2.00",dataType = "BigDecimal")
    private BigDecimal discountAmount;

    @ApiModelProperty(value = "充值总额",example = "1.30",dataType = "BigDecimal")
    private BigDecimal rechargeAmount;

    @ApiModelProperty(value = "赠送金额",example = "1.30",dataType = "BigDecimal")
    private BigDecimal giftAmount;

    /**
     * Points are whole numbers kept as boxed Integer, so an absent value stays null rather than
     * zero.
     */
    @ApiModelProperty(value = "赠送积分",example = "1",dataType = "Integer")
    private Integer giftScore;

    @ApiModelProperty(value = "消耗积分",example = "1",dataType = "Integer")
    private Integer consumeScore;

}
