/*
 * Request to enable or disable one recharge rule of a card spec; all three fields must be present
 * and both IDs at least 1.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class SwithMbrStoredRechargeRuleRequest {
    @ApiModelProperty(value = "卡种ID,必传", example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(1L)
    private Long cardSpecId;
    @ApiModelProperty(value = "储值规则ID,调用详情/删除/推荐/启用禁用、接口时必传", example = "1")
    @Min(1L)
    @NotNull(message = "规则ID不能为空")
    private Long storedRuleId;
    /**
     * Documented as 1 to enable and 0 to disable, though validation only enforces a minimum of 0.
     */
    @ApiModelProperty(value = "启用接口必传，1:启用,0:禁用", example = "1")
    @NotNull(message = "操作参数不能为空")
    @Min(0L)
    private Integer enable;
}
