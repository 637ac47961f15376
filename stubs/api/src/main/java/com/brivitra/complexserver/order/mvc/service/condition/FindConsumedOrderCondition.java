package com.brivitra.complexserver.order.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: filters one page of a merchant's consumption orders.
 */
@Data
public class FindConsumedOrderCondition extends Page {

    private Long merchantId;

    /**
     * Pay time from, inclusive.
     */
    private Date payTimeStart;

    /**
     * Pay time to, inclusive.
     */
    private Date payTimeEnd;

    /**
     * Part of the order number.
     */
    private String orderNumberFilter;

    /**
     * OrderStatusEnum values wanted, joined by or; 63 or null for all.
     */
    private Integer statusFilter;

    /**
     * The operating staff member.
     */
    private Long staffId;

    private Integer payEntry;
}
