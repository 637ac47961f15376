package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: the totals of one settled shift, or of several summed.
 */
@Data
public class GasShiftsRecordDTO {

    private Long shiftRecordId;

    private Date startTime;

    private Date endTime;

    /**
     * Order amount before discounts.
     */
    private BigDecimal totalAmount;

    private BigDecimal realAmountTotal;

    private BigDecimal refundTotalAmount;

    private BigDecimal discountTotalAmount;

    private BigDecimal rechargeTotalAmount;

    private BigDecimal rechargeGiftTotalAmount;

    private Integer giftScoreTotal;

    private Integer consumeScoreTotal;
}
