package com.brivitra.merchantserver.api.pro.mvc.service.dto;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a product category with the ids and names of its products.
 */
@Data
public class ProCategoryDTO {

    private Long id;

    private String categoryName;

    private List<ProCategorySkuDTO> goodsIdNames;
}
