/*
 * Response body with a card spec's stored-value settings. Lombok @Data generates accessors,
 * equals, hashCode and toString. The two switch flags are strings documented as 0 or 1, not
 * booleans.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class MbrCardSpecConfigResponse {

    /**
     * Boxed Long, so the id stays null when unset.
     */
    @ApiModelProperty(value = "cardSpecId", example = "1")
    private Long cardSpecId;

    /**
     * 储值消费是否累计积分
     */
    @ApiModelProperty(value = "充值消费是否累计积分，0/1", example = "0")
    private String storedPayScoreSwitch;

    /**
     * 用户是否可以自定义储值金额
     */
    @ApiModelProperty(value = "用户是否可以自定义充值金额，0/1", example = "0")
    private String storedCustomerSwitch;

    /**
     * 储值说明字段
     */
    @ApiModelProperty(value = "储值说明字段", example = "是的")
    private String storedDesc;

}
