package com.brivitra.mbrserver.api.stored.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: one recharge rule of a merchant's card kind.
 */
@Data
public class GetMbrStoredRechargeRuleCondition {

    private Long merchantId;

    private Long cardSpecId;

    private Long storedRuleId;
}
