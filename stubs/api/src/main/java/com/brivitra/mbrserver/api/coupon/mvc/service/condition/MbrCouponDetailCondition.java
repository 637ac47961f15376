package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: finds a merchant's coupon by id or by coupon number.
 */
@Data
public class MbrCouponDetailCondition {

    private Long merchantId;

    private Long couponId;

    private String couponNumber;
}
