/*
 * Carries a member's point counts back to API callers: the points available now and the historical
 * total, both as nullable Long values.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class MbrScoreCountResponse {

    @ApiModelProperty(value = "可用积分",example = "1")
    private Long availableScore;

    @ApiModelProperty(value = "历史总积分",example = "10000")
    private Long totalScore;
}
