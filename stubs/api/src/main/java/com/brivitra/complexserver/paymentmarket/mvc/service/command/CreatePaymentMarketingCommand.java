package com.brivitra.complexserver.paymentmarket.mvc.service.command;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: creates or changes a merchant's activity after payment.
 */
@Data
public class CreatePaymentMarketingCommand {

    /**
     * Null creates an activity.
     */
    private Long id;

    private Long merchantId;

    private Date startTime;

    private Date endTime;

    private Long couponId;

    /**
     * 1 where the activity gives a coupon.
     */
    private Integer giftCard;
}
