package com.brivitra.complexserver.order.mvc.service.command;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: unipay's payment result of an order (amounts in yuan).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnipayAsyncCallbackCommand {

    /**
     * unipay's status code, see UnipayOrderStatusEnum.
     */
    private String status;

    private Integer payEntry;

    private Date payTime;

    /**
     * The order's orderNumber.
     */
    private String outOrderNumber;

    private String transactionNumber;

    private BigDecimal transactionFee;

    private BigDecimal discountFee;

    private BigDecimal paidInFee;

    private BigDecimal realPayFee;
}
