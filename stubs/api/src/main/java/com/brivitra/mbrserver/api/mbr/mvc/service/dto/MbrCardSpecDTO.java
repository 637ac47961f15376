package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a card kind with the merchant's switch for it and its products.
 */
@Data
public class MbrCardSpecDTO {

    private Long id;

    private String name;

    /**
     * EnableEnum value: 1 on, 0 off.
     */
    private Integer enable;

    private List<GasProSkuDTO> proSkuDTOS;
}
