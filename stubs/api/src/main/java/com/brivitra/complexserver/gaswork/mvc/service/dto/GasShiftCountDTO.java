package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's API: the order, refund, recharge and discount figures of a shift for one pay entry and card spec.
 */
@Data
public class GasShiftCountDTO {

    private Integer payEntry;

    private Long cardSpecId;

    private BigDecimal totalAmount;

    private BigDecimal realAmountTotal;

    private Integer totalCount;

    private BigDecimal refundTotalAmount;

    private Integer refundTotalCount;

    private BigDecimal rechargeTotalAmount;

    private BigDecimal rechargeGiftTotalAmount;

    private Integer rechargeTotalCount;

    private BigDecimal discountTotalAmount;

    private Integer discountTotalCount;
}
