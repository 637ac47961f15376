/*
 * Sets whether a card type's balance earns score.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;

@ApiModel
@Data
public class ModifyScoreSwitchSpecRequest {

    @ApiModelProperty(value = "卡种ID" ,example = "1",required = true)
    private long id;

    @ApiModelProperty(value = "余额是否积分，0否/1是" ,example = "0",required = true)
    @Min(0)
    private int enable;

}
