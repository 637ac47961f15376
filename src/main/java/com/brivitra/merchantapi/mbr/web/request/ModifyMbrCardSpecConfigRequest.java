/*
 * Carries the stored-value settings change for one card type, identified by cardSpecId.
 */
package com.brivitra.merchantapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@ApiModel
@Data
@ToString
public class ModifyMbrCardSpecConfigRequest {
    /**
     * Null is rejected by NotNull and values below 1 are rejected by Min, so 0 or -5 fails.
     */
    @NotNull(message = "卡种ID不能为空")
    @ApiModelProperty(value = "cardSpecId", example = "1", required = true)
    @Min(1)
    private Long cardSpecId;
    /**
     * Both switches are plain Strings, so nothing restricts them to 0 or 1.
     */
    @ApiModelProperty(value = "充值消费是否累计积分，0/1", example = "0")
    private String storedPayScoreSwitch;
    @ApiModelProperty(value = "用户是否可以自定义充值金额，0/1", example = "0")
    private String storedCustomerSwitch;
    /**
     * Length treats null as valid, so the description may be omitted, but if it is given it must
     * hold 1 to 256 characters, and an empty string fails.
     */
    @ApiModelProperty(value = "储值说明", example = "说明")
    @Length(min = 1, max = 256, message = "储值说明不能大于256个字符")
    private String storedDesc;
}
