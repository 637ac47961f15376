/*
 * Returns a checked coupon's name, redemption code and the amount payable after it is applied.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel
@Data
public class CheckCouponResponse {
    @ApiModelProperty(value = "卡券名称",example = "111111")
    private String couponName;
    /**
     * Kept as a String, so long numeric codes keep every digit, including any leading zeros.
     */
    @ApiModelProperty(value = "卡券核销码",example = "81000000000")
    private String couponCode;
    @ApiModelProperty(value = "使用卡券后应付金额",example = "888")
    private BigDecimal postAmount;
}
