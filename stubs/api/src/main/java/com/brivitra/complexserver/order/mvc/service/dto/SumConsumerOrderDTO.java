package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Map;

import lombok.Data;

/**
 * Stand-in for complex-server's API: counts and sums over a merchant's consumption orders (amounts in yuan).
 */
@Data
public class SumConsumerOrderDTO {

    private BigDecimal orderTotalAmount;

    private Long orderNum;

    private BigDecimal discountPrice;

    private BigDecimal paidIn;

    /**
     * Amounts charged, by kind.
     */
    private Map<String, BigDecimal> chargeAmount;

    private BigDecimal refundAmount;

    private BigDecimal storedValueBalance;
}
