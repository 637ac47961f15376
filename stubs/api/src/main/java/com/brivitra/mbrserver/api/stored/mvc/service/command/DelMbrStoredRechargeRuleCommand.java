package com.brivitra.mbrserver.api.stored.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: deletes a recharge rule of a merchant's card kind.
 */
@Data
public class DelMbrStoredRechargeRuleCommand {

    private Long merchantId;

    private Long cardSpecId;

    private Long storedRuleId;
}
