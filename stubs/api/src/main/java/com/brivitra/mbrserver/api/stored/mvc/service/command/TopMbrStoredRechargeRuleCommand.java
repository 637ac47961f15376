package com.brivitra.mbrserver.api.stored.mvc.service.command;

import com.brivitra.dream.common.enums.TopRecommandEnum;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: marks a recharge rule of a merchant's card kind as recommended or not.
 */
@Data
public class TopMbrStoredRechargeRuleCommand {

    private Long merchantId;

    private Long cardSpecId;

    private Long storedRuleId;

    private TopRecommandEnum topRecommended;
}
