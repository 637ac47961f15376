package com.brivitra.mbrserver.api.stored.mvc.service.command;

import com.brivitra.dream.common.enums.EnableEnum;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: turns a recharge rule of a merchant's card kind on or off.
 */
@Data
public class SwitchMbrStoredRechargeRuleCondition {

    private Long merchantId;

    private Long cardSpecId;

    private Long storedRuleId;

    private EnableEnum enable;
}
