package com.brivitra.merchantserver.api.pro.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a merchant's product categories, under one category where given.
 */
@Data
public class ProCategoryCondition {

    private String merNum;

    private Long proCategoryId;
}
