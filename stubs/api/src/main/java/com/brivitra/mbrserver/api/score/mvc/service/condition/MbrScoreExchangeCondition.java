package com.brivitra.mbrserver.api.score.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a page of a merchant's points mall activities.
 */
@Data
public class MbrScoreExchangeCondition extends Page {

    private Long merchantId;

    /** -1: all, 0: not started, 1: running, 2: ended */
    private Integer status;

    /** part of the product's name */
    private String name;
}
