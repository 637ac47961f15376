package com.brivitra.merchantserver.api.pro.mvc.service.command;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: an oil product to create (id null) or modify.
 */
@Data
public class CreateGasProSkuCommand {

    private Long id;

    private String merNum;

    private String skuName;

    private Long proId;

    private BigDecimal price;
}
