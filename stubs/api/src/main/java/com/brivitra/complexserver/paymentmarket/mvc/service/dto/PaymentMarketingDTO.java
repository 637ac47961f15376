package com.brivitra.complexserver.paymentmarket.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a merchant's activity after payment.
 */
@Data
public class PaymentMarketingDTO {

    private Long id;

    private Long merchantId;

    private Date startTime;

    private Date endTime;

    private Long couponId;

    /**
     * 1 where the activity gives a coupon.
     */
    private Integer giftCard;

    /**
     * 0 open, 1 closed before its end.
     */
    private Integer forceClose;
}
