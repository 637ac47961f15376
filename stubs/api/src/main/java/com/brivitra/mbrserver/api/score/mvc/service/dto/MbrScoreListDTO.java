package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: one change of a member's points.
 */
@Data
public class MbrScoreListDTO {

    private Long scoreFlowId;

    private Long memberId;

    private Date tradeTime;

    private Integer type;

    private String typeText;

    private int score;

    private int postTradeBalance;
}
