package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a points rule with the oil products it applies to.
 */
@Data
public class MbrScoreRuleDTO {

    private Long scoreRuleId;

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    private Integer score;

    private List<MbrScoreRuleHasSkuDTO> skuDTOS;
}
