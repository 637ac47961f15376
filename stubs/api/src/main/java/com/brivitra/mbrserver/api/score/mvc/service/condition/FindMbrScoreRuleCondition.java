package com.brivitra.mbrserver.api.score.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the points rules of a merchant's card kind, or one of them by id.
 */
@Data
public class FindMbrScoreRuleCondition {

    private Long merchantId;

    private Long cardSpecId;

    private Long scoreRuleId;
}
