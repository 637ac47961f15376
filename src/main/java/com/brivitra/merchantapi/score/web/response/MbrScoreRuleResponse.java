/*
 * Describes a points-earning rule for one card type, together with the fuel products linked to it.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
@ApiModel
public class MbrScoreRuleResponse {

    @ApiModelProperty(value = "积分规则ID", example = "1")
    private Long scoreRuleId;

    @ApiModelProperty(value = "卡种ID", example = "1")
    private Long cardSpecId;

    @ApiModelProperty(value = "积分规则名称", example = "加油送积分")
    private String name;

    /**
     * Read amount together with score: with amount 10 and score 2, each full 10 yuan spent earns 2
     * points, so 35 yuan earns 3 × 2 = 6.
     */
    @ApiModelProperty(value = "每消费满amount送score积分,金额", example = "10")
    private BigDecimal amount;

    @ApiModelProperty(value = "奖励积分值", example = "2")
    private Integer score;

    @ApiModelProperty(value = "已关联油品列表")
    private List<MbrScoreRuleHasSkuResponse> skuResponses;
}
