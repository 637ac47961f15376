package com.brivitra.mbrserver.api.score.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a page of the exchanges made in a merchant's points mall.
 */
@Data
public class QueryMbrScoreExchangeRecordCondition extends Page {

    private Long merchantId;

    private String mobile;

    /** 0: not picked up, 1: picked up */
    private Integer status;
}
