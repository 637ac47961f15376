/*
 * Response item describing one stored-value recharge rule tied to a card type. Lombok generates
 * its accessors, and Swagger documents each field with a sample value.
 */
package com.brivitra.merchantapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(value = "充值规则列表")
public class MbrStoredRechargeRuleResponse {

    @ApiModelProperty(value = "ID",example = "1",required = true)
    private Long id;
    @ApiModelProperty(value = "卡种ID",example = "1",required = true)
    private Long cardSpecId;
    @ApiModelProperty(value = "'充值规则名称'",example = "充值1",required = true)
    private String name;
    @ApiModelProperty(value = "充值金额",example = "12.00",required = true)
    private BigDecimal amount;
    /**
     * Decides how giftContent is read: 0 means an amount, 1 means points and 2 means a coupon.
     */
    @ApiModelProperty(value = "赠送类型 0:金额 1:积分 2:卡券",example = "0",required = true)
    private Integer giftType;
    /**
     * Kept as a string because its meaning depends on giftType, such as 12 for an amount or 100
     * for points.
     */
    @ApiModelProperty(value = "赠送内容,结合赠送类型取值 如: 12/100/6",example = "12",required = true)
    private String giftContent;
    /**
     * Display name of the gifted coupon, relevant when giftType is 2.
     */
    @ApiModelProperty(value = "赠送的卡券名称",example = "满减券",required = true)
    private String giftContentName;
    @ApiModelProperty(value = "0:停用 1:启用",example = "12",required = true)
    private Integer enable;
    @ApiModelProperty(value = "推荐星标 0: 不推荐 1:推荐",example = "1",required = true)
    private Integer topRecommended;
}
