/*
 * Binds a manual points adjustment for one member, where the amount and the direction are given
 * separately.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class HandModifyScoreRequest {

    @ApiModelProperty(value = "会员ID", example = "1", required = true)
    @NotNull(message = "会员ID不能为空")
    private Long memberId;

    /**
     * The score is always a positive magnitude and tag gives the direction, so removing 100 points
     * is score 100 with tag 0.
     */
    @ApiModelProperty(value = "修改的积分数", example = "100", required = true)
    @NotNull(message = "积分不能为空")
    @Min(1L)
    private Integer score;

    /**
     * Only presence is checked here, and no range constraint limits tag to 0 or 1.
     */
    @ApiModelProperty(value = "增加/减少积分,0减少;1增加", example = "1", required = true)
    @NotNull(message = "操作不能为空")
    private Integer tag;
}
