package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: an order (amounts in yuan).
 */
@Data
public class OrderDTO {

    private Long id;

    /**
     * OrderTypeEnum value: recharge or consumption.
     */
    private Integer type;

    private Long merchantId;

    private String orderNumber;

    /**
     * The number that the payment channel uses.
     */
    private String outOrderNumber;

    /**
     * OrderStatusEnum value.
     */
    private Integer status;

    private BigDecimal amount;

    private BigDecimal realPayAmount;

    private BigDecimal discountAmount;

    /**
     * PayEntryEnum value.
     */
    private Integer payEntry;

    private Date payTime;

    private Long opStaffId;

    private Long mbrId;
}
