package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: an oil product that a points rule applies to.
 */
@Data
public class MbrScoreRuleHasSkuDTO {

    private Long id;

    private Long scoreRuleId;

    private Long skuId;

    private String skuName;
}
