/*
 * Holds a member score rule: card type, name, spend amount, reward score and SKU ids, each checked
 * by Bean Validation annotations.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class CreateMbrScoreRuleRequest {
    @Min(1L)
    @ApiModelProperty(value = "积分规则ID,修改时不能为空", example = "1")
    private Long scoreRuleId;

    @ApiModelProperty(value = "卡种ID", example = "1", required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(1L)
    private Long cardSpecId;

    @ApiModelProperty(value = "积分规则名称", example = "1", required = true)
    @NotNull(message = "积分规则名称不能为空")
    private String name;

    /**
     * Inclusive bound: 0.01 passes, 0.00 fails.
     */
    @ApiModelProperty(value = "每消费满amount送score积分,金额", example = "1", required = true)
    @NotNull(message = "金额不能为空")
    @DecimalMin(value = "0.01",message = "金额异常")
    private BigDecimal amount;

    /**
     * The reward must be at least 1, so 0 fails.
     */
    @ApiModelProperty(value = "奖励积分值", example = "1", required = true)
    @NotNull(message = "积分不能为空")
    @Min(1L)
    private Integer score;

    @ApiModelProperty(value = "选择的SKU列表", example = "1", required = true)
    @NotNull(message = "油品不能为空")
    private List<Long> skuIds;
}
