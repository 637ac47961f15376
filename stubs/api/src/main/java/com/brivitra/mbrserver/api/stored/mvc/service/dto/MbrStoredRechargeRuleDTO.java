package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a recharge rule of a card kind.
 */
@Data
public class MbrStoredRechargeRuleDTO {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    /** 0: amount, 1: points, 2: coupon */
    private Integer giftType;

    private String giftContent;

    private String giftContentName;

    /** 0: off, 1: on */
    private Integer enable;

    /** 0: not recommended, 1: recommended */
    private Integer topRecommended;
}
