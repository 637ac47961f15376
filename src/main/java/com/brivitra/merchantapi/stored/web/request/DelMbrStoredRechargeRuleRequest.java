/*
 * Holds the JSON body of the delete call; both identifiers are required and must be at least 1, so
 * a missing field or a value of 0 fails validation before the controller calls the service.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
@EqualsAndHashCode
@ToString
public class DelMbrStoredRechargeRuleRequest {
    @ApiModelProperty(value = "卡种ID,必传",example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(value = 1)
    private Long cardSpecId;

    @ApiModelProperty(value = "储值规则ID,调用详情/删除/推荐/启用禁用、接口时必传",example = "1")
    @NotNull(message = "规则Id不能为空")
    @Min(value = 1)
    private Long storedRuleId;

}
