/*
 * Carries the member card settings a merchant submits on creation. Validation rejects a null cover
 * choice or a null privilege explanation with the given messages.
 */
package com.brivitra.merchantapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.ToString;

@ApiModel
@Data
@ToString
public class CreateMbrConfigRequest {
    @ApiModelProperty(value = "会员卡封面", required = true)
    @NotNull(message = "未上传会员卡封面")
    private String cardCoverChoice;
    @ApiModelProperty("油站LOGO")
    private String gasLogo;
    @ApiModelProperty("联系电话")
    private String contactNumber;
    @ApiModelProperty(value = "会员卡特权说明", required = true)
    @NotNull(message = "会员卡特权说明为空")
    private String cardPrivilegeExplain;
    @ApiModelProperty("会员卡使用须知")
    private String cardUseNotice;
    /**
     * Kept as a String with no numeric or range check, so any text passes validation here.
     */
    @ApiModelProperty("赠送积分数量")
    private String giftScore;
    @ApiModelProperty("赠送卡券号")
    private String giftCouponNumber;
    /**
     * No range check applies, so null or values other than 0 and 1 pass validation.
     */
    @ApiModelProperty("卡片背景类型 0 默认图片 1 自定义图片")
    private Integer cardCoverType;
}
