/*
 * Holds audience statistics for a coupon. It reports counts of new and returning members, and of
 * members over seven-day, one-month and three-month windows. Each count is paired with a
 * BigDecimal share.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel
@Data
public class AnalysisCouponResponse {
    @ApiModelProperty(value = "拉新人数")
    private Integer newMember;

    @ApiModelProperty(value = "拉新人数占比")
    private BigDecimal newMemberPercent;

    @ApiModelProperty(value = "回头客人数")
    private Integer returnMember;

    @ApiModelProperty(value = "回头客人数占比")
    private BigDecimal returnMemberPercent;

    @ApiModelProperty(value = "七天人数")
    private Integer sevenDays;

    @ApiModelProperty(value = "七天人数占比")
    private BigDecimal sevenDaysPercent;

    @ApiModelProperty(value = "一个月人数")
    private Integer oneMonth;

    @ApiModelProperty(value = "一个月人数占比")
    private BigDecimal oneMonthPercent;

    /**
     * Despite its name, this field is documented as the three-month count, and its share is
     * oneQuarterPercent.
     */
    @ApiModelProperty(value = "三个月人数")
    private Integer oneQuarter;

    @ApiModelProperty(value = "三个月人数占比")
    private BigDecimal oneQuarterPercent;


}
