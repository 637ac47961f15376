package com.brivitra.mbrserver.api.stored.mvc.service.command;

import com.brivitra.dream.common.enums.EnableEnum;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a new recharge rule of a card kind.
 */
@Data
public class CreateMbrStoreRechargeRuleCommand {

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    /** 0: amount, 1: points, 2: coupon */
    private Integer giftType;

    private String giftContent;

    private String giftContentName;

    private EnableEnum enableEnum;
}
