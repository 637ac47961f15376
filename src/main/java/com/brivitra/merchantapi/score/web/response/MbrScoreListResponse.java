/*
 * Describes one row of a member's point transaction history as returned to API clients: when it
 * happened, its numeric type with display text, the points that changed and the balance
 * afterwards.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @Description: 商户 -- 会员中心 -- 积分交易流水 -- 列表
 */

@Data
@ApiModel
public class MbrScoreListResponse {
    @ApiModelProperty(value = "积分流水id",example = "1")
    private Long scoreFlowId;

    @ApiModelProperty(value = "积分交易时间",example = "2018-11-11 12:12:12")
    private Date tradeTime;

    @ApiModelProperty(value = "积分交易类型",example = "1")
    private Integer type;

    @ApiModelProperty(value = "交易类型文字",example = "赠送")
    private String typeText;

    /**
     * This is a primitive int, so an unset value serializes as 0 rather than null, unlike the Long
     * id and Integer type.
     */
    @ApiModelProperty(value = "发生变动的积分",example = "12")
    private int score;

    @ApiModelProperty(value = "交易后积分",example = "666")
    private int postTradeBalance;
}
