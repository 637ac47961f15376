/*
 * Represents one product linked to a member point rule, pairing the link's own id with the rule
 * id, product id and product name. The ids are primitive longs, so any that are not set read as 0
 * even though they are marked required.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 商户 -- 会员积分规则 -- 规则详情 -- 已关联油品列表
 */
@Data
public class MbrScoreRuleHasSkuResponse {
    @ApiModelProperty(value = "ID",example = "1",required = true)
    private long id;

    @ApiModelProperty(value = "规则ID",example = "1",required = true)
    private long scoreRuleId;

    @ApiModelProperty(value = "油品ID",example = "1",required = true)
    private long skuId;

    @ApiModelProperty(value = "使用油品名称",example = "1",required = true)
    private String skuName;
}
