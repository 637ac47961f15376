/*
 * Reuses every field of the create-recharge-rule request and adds the required ID, at least 1, of
 * the rule being changed; callSuper makes equals and hashCode cover the inherited fields too.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 修改充值规则
 */
@ApiModel
@Data
@EqualsAndHashCode(callSuper = true)
public class ModifyMbrStoreRechargeRuleRequest extends CreateMbrStoreRechargeRuleRequest {

    @ApiModelProperty(value = "储值规则ID", example = "1", required = true)
    @NotNull(message = "规则ID不能为空")
    @Min(1L)
    private Long storedRuleId;
}
