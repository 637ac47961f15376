package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: one page of a merchant's coupons.
 */
@Data
public class MbrCouponListCondition extends Page {

    private Long merchantId;

    private String name;

    /**
     * 1 not started, 2 running, 3 ended.
     */
    private Integer status;
}
