package com.brivitra.merchantserver.api.pro.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the id and name of a product in a category.
 */
@Data
public class ProCategorySkuDTO {

    private Long skuId;

    private String skuName;
}
