package com.brivitra.mbrserver.api.score.mvc.service.command;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a new or changed points rule of a card kind (scoreRuleId set when changed).
 */
@Data
public class CreateMbrScoreRuleCommand {

    private Long scoreRuleId;

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    private Integer score;

    private List<Long> skuIds;
}
