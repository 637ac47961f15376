package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a member's points now and all points ever earned.
 */
@Data
public class MbrScoreAmountDTO {

    private Long availableScore;

    private Long totalScore;
}
