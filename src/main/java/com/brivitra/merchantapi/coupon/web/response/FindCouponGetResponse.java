/*
 * One point of a daily claim series: a yyyy-MM-dd date string and the number of coupons claimed
 * that day.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class FindCouponGetResponse {
    @ApiModelProperty(value = "日期 yyyy-MM-dd")
    private String date;
    @ApiModelProperty(value = "领取张数")
    private Integer getTotal;
}
