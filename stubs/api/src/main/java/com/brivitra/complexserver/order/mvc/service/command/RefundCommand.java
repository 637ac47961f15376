package com.brivitra.complexserver.order.mvc.service.command;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: refunds an amount in yuan of a merchant's order.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefundCommand {

    private String orderNumber;

    private BigDecimal amount;

    private Long merchantId;

    private Long opStaffId;

    private Long opUserId;
}
