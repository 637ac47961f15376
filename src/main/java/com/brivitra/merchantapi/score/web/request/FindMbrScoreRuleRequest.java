/*
 * Identifies a card type and, optionally, one score rule for score rule lookups.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class FindMbrScoreRuleRequest {
    @NotNull(message = "卡种ID不能为空")
    @ApiModelProperty(value = "卡种ID,列表查询时必传", example = "1",required=true)
    private Long cardSpecId;

    @ApiModelProperty(value = "积分规则ID,详情/删除等接口时必传,列表接口不用穿", example = "1")
    private Long scoreRuleId;
}
