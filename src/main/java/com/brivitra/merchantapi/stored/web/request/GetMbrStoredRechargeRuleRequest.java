/*
 * Request naming one stored-value recharge rule within a card spec; validation rejects a null card
 * spec ID or one below 1.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class GetMbrStoredRechargeRuleRequest {
    @ApiModelProperty(value = "卡种ID,必传", example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(1L)
    private Long cardSpecId;
    /**
     * The rule ID is only null-checked, with no lower bound, so zero or negative values pass
     * validation.
     */
    @ApiModelProperty(value = "储值规则ID,调用详情/删除/推荐/启用禁用、接口时必传", example = "1",required = true)
    @NotNull(message = "储值规则ID不能为空")
    private Long storedRuleId;
}
