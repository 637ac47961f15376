/*
 * Summarises a coupon campaign: coupons issued, claimed and redeemed, the spending they drove, the
 * discount granted, and a conversion rate.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel
@Data
public class CouponMarketingCountResponse {
    @ApiModelProperty(value = "投放张数")
    private Integer total;
    @ApiModelProperty(value = "领取张数")
    private Integer getTotal;
    @ApiModelProperty(value = "验券张数")
    private Integer verifyTotal;
    @ApiModelProperty(value = "带动消费")
    private BigDecimal totalAmount;
    @ApiModelProperty(value = "抵用金额")
    private BigDecimal totalDiscount;
    /**
     * The rate is set by whatever fills this object; nothing here computes it.
     */
    @ApiModelProperty(value = "转化率")
    private BigDecimal percent;


}
