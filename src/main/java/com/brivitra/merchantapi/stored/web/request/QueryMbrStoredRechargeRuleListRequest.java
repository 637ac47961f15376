/*
 * Paged list query for the recharge rules of one card spec; paging fields come from the inherited
 * Page class.
 */
package com.brivitra.merchantapi.stored.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class QueryMbrStoredRechargeRuleListRequest extends Page {
    /**
     * Only a null check applies here, so any non-null ID, including zero, passes validation.
     */
    @ApiModelProperty(value = "卡种ID,必传", example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    private Long cardSpecId;
}
