package com.brivitra.mbrserver.api.stored.mvc.service.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for mbr-server's API: a changed recharge rule of a card kind.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModifyMbrStoreRechargeRuleCommannd extends CreateMbrStoreRechargeRuleCommand {

    private Long storedRuleId;
}
