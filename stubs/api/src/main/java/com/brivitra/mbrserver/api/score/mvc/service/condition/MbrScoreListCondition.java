package com.brivitra.mbrserver.api.score.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a page of a member's points flow.
 */
@Data
public class MbrScoreListCondition extends Page {

    private Long memberId;
}
