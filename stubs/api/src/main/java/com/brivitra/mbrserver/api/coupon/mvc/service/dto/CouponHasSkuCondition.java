package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a coupon and the SKUs that it applies to.
 */
@Data
public class CouponHasSkuCondition {

    private Long couponId;

    private List<Long> skuId;
}
