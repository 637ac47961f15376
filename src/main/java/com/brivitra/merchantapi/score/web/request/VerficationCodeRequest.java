/*
 * Mirrors the score rule fields of the create request, but only the card type id carries a
 * validation check.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class VerficationCodeRequest {
    @ApiModelProperty(value = "积分规则ID,修改时不能为空", example = "1")
    private Long scoreRuleId;

    @ApiModelProperty(value = "卡种ID", example = "1", required = true)
    @NotNull(message = "修改时卡种ID")
    private Long cardSpecId;

    /**
     * Name, amount and SKU list have no checks, so any of them may be null.
     */
    @ApiModelProperty(value = "积分规则名称", example = "1", required = true)
    private String name;

    @ApiModelProperty(value = "每消费满amount送score积分,金额", example = "1", required = true)
    private BigDecimal amount;

    /**
     * Primitive int, so an unset score is 0 rather than null.
     */
    @ApiModelProperty(value = "奖励积分值,金额", example = "1", required = true)
    private int score;

    @ApiModelProperty(value = "选择的SKU列表", example = "1", required = true)
    private List<Long> skuIds;
}
