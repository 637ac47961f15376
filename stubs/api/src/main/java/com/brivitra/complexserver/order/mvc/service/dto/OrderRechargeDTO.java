package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a member's recharge order (amounts in yuan).
 */
@Data
public class OrderRechargeDTO {

    private Long id;

    private String orderNumber;

    /**
     * The member's mobile number.
     */
    private String mobile;

    /**
     * The card kind: 1 petrol, 2 diesel.
     */
    private Long mbrCardSpecId;

    private BigDecimal amount;

    /**
     * 0 money, 1 points, 2 coupons.
     */
    private Integer giftType;

    private String giftContent;

    private String giftContentName;

    private Integer payEntry;

    private Date payTime;
}
