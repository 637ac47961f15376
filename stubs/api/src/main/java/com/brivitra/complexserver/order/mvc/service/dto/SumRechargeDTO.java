package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's API: sums over a merchant's recharge orders (amounts in yuan).
 */
@Data
public class SumRechargeDTO {

    private BigDecimal realStorageAmount;

    private BigDecimal giftAmount;

    private BigDecimal storedValueBalance;

    private BigDecimal totalAmount;
}
