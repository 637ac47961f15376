/*
 * Carries the coupon number used to look up one coupon, with Lombok generating its accessors.
 */
package com.brivitra.merchantapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class FindCouponGetRequest {

    @ApiModelProperty("卡券编号")
    private String couponNumber;
}
