package com.brivitra.complexserver.gaswork.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's API: the points given and used in a shift.
 */
@Data
public class GasShiftScoreCountDTO {

    private Long scoreTotal;

    private Long consumeScoreTotal;
}
