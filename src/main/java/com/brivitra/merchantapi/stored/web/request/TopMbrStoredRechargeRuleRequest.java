/*
 * Request to set or clear the recommended flag of one recharge rule in a card spec; all three
 * fields must be present and both IDs at least 1.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class TopMbrStoredRechargeRuleRequest {
    @ApiModelProperty(value = "卡种ID,必传", example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(1L)
    private Long cardSpecId;
    @ApiModelProperty(value = "储值规则ID,调用详情/删除/推荐/启用禁用、接口时必传", example = "1")
    @NotNull(message = "规则ID不能为空")
    @Min(1L)
    private Long storedRuleId;
    /**
     * Documented as 1 to recommend and 0 not to, but only the minimum of 0 is enforced.
     */
    @ApiModelProperty(value = "推荐接口必传，1:推荐,0:不推荐", example = "1")
    @NotNull(message = "推荐参数不能为空")
    @Min(0L)
    private Integer topRecommended;
}
