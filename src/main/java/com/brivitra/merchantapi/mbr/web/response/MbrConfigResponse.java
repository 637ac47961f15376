/*
 * Response model for a station's membership-card settings: cover choice and type, logo, contact
 * number, privilege and usage text, and the gifted points and coupon.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class MbrConfigResponse {

    /**
     * The only field without ApiModelProperty, so Swagger lists it undescribed; boxed Long, null
     * when unset.
     */
    private Long mbrConfigId;
    @ApiModelProperty(value = "会员卡封面", required = true)
    private String cardCoverChoice;

    @ApiModelProperty( "油站LOGO")
    private String gasLogo;

    @ApiModelProperty( "联系电话")
    private String contactNumber;

    @ApiModelProperty(value = "会员卡特权说明", required = true)
    private String cardPrivilegeExplain;

    @ApiModelProperty( "会员卡使用须知")
    private String cardUseNotice;

    /**
     * Gift points are held as text, so callers parse the number themselves.
     */
    @ApiModelProperty( "赠送积分数量")
    private String giftScore;

    @ApiModelProperty( "赠送卡券号")
    private String giftCouponNumber;

    @ApiModelProperty( "会员卡封面类型")
    private String cardCoverType;

    @ApiModelProperty( "赠送卡券名称")
    private String giftCouponName;
}
