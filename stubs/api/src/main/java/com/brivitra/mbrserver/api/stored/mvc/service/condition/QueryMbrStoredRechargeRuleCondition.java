package com.brivitra.mbrserver.api.stored.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a page of the recharge rules of a merchant's card kind.
 */
@Data
public class QueryMbrStoredRechargeRuleCondition extends Page {

    private Long merchantId;

    private Long cardSpecId;
}
