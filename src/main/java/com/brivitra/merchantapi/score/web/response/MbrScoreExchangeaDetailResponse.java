/*
 * Extends the exchange-activity response with its description, and callSuper makes equals and
 * hashCode include the inherited fields as well.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel
public class MbrScoreExchangeaDetailResponse extends MbrScoreExchangeResponse {

    @ApiModelProperty(value = "活动说明", example = "每人限兑一次")
    private String desc;
}
