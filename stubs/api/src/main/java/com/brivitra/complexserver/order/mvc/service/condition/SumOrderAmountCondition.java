package com.brivitra.complexserver.order.mvc.service.condition;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: sums the amounts of a merchant's orders of one type paid in a time range.
 */
@Data
public class SumOrderAmountCondition {

    private Long merchantId;

    /**
     * The order type (OrderTypeEnum value).
     */
    private Integer type;

    /**
     * What is summed: 0 consumption, 1 recharge, 2 consumption by members, 3 consumption by non-members.
     */
    private Integer sumType;

    private Date payTimeStart;

    private Date payTimeEnd;
}
