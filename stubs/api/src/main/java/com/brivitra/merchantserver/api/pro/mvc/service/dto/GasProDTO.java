package com.brivitra.merchantserver.api.pro.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a kind of product (petrol, diesel).
 */
@Data
public class GasProDTO {

    private Long id;

    private String proName;

    private Long proCategoryId;
}
