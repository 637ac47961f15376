package com.brivitra.merchantserver.api.pro.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a merchant's oil products in a category, of one card spec's kind where given.
 */
@Data
public class GasProSkuCondition {

    private Long merchantId;

    private String merNum;

    private Long proCategoryId;

    private Long cardSpecId;
}
