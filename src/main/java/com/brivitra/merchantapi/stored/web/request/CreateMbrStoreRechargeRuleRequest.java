/*
 * Carries the JSON body for creating a recharge rule. Bean Validation runs on it through
 * @Validated in the controller's save handler, which then converts enable to EnableEnum.
 */
package com.brivitra.merchantapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 创建充值规则
 */
@ApiModel
@Data
public class CreateMbrStoreRechargeRuleRequest {
    @ApiModelProperty(value = "卡种ID",example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(value = 1)
    private long cardSpecId;

    @ApiModelProperty(value = "'充值规则名称'",example = "充值1",required = true)
    @NotNull(message = "充值规则名称不能为空")
    private String name;

    /**
     * DecimalMin is inclusive by default, so 0.01 passes, while 0.00 or any negative amount is
     * rejected with the given message.
     */
    @ApiModelProperty(value = "充值金额",example = "12.00",required = true)
    @DecimalMin(value="0.01" ,message = "金额异常")
    @NotNull(message = "充值金额不能为空")
    private BigDecimal amount;

    /**
     * Only a lower bound is checked: 0 passes and -1 fails, and values above 2 are not rejected
     * here.
     */
    @ApiModelProperty(value = "赠送类型 0:金额 1:积分 2:卡券",example = "0",required = true)
    @NotNull(message = "赠送类型不能为空")
    @Min(value = 0)
    private Integer giftType;

    @ApiModelProperty(value = "赠送内容,结合赠送类型取值 如: 12/100/6,为卡券时传入卡券ID",example = "12",required = true)
    @NotNull(message = "赠送类型不能为空")
    private String giftContent;

    @ApiModelProperty(value = "赠送的卡券名称",example = "满减券",required = true)
    private String giftContentName;

    @ApiModelProperty(value = "启用、禁用",example = "1",required = true)
    @NotNull(message = "启用禁用标识不能为空")
    private Integer enable;
}
