/*
 * Carries the single coupon id for a copy request; Lombok generates the accessors.
 */
package com.brivitra.merchantapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class CopyCouponRequest {
    @ApiModelProperty("卡券id")
    private Long couponId;
}
