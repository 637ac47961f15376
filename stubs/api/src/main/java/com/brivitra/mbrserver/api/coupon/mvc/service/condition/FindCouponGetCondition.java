package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the copies of a merchant's coupon taken per day.
 */
@Data
public class FindCouponGetCondition {

    private Long merchantId;

    private Long couponId;
}
