package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the marketing figures of a merchant's coupon.
 */
@Data
public class MbrCouponCountCondition {

    private Long merchantId;

    private String couponNumber;
}
