package com.brivitra.complexserver.order.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: filters one page of a merchant's recharge orders.
 */
@Data
public class FindRechargeOrderConidtion extends Page {

    private Long merchantId;

    /**
     * Part of the order number.
     */
    private String orderNumberFilter;

    /**
     * Pay time from, inclusive.
     */
    private Date payTimeStart;

    /**
     * Pay time to, inclusive.
     */
    private Date payTimeEnd;

    /**
     * The member's whole mobile number.
     */
    private String mobile;

    /**
     * The card kind (mbrCardSpecId of the orders); null for all.
     */
    private Long cardSpecId;
}
