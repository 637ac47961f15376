package com.brivitra.merchantserver.api.pro.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: an oil product (92#, 0#...) with its kind and unit price.
 */
@Data
public class GasProSkuDTO {

    private Long id;

    private Long merchantId;

    private String skuName;

    private Long proId;

    private String proName;

    private BigDecimal price;
}
