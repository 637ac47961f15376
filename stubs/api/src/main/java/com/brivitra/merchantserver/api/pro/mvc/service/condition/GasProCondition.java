package com.brivitra.merchantserver.api.pro.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the kinds of product of a merchant in a category.
 */
@Data
public class GasProCondition {

    private String merNum;

    private Long proCategoryId;
}
