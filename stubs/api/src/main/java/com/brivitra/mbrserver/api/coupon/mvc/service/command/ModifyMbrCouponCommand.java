package com.brivitra.mbrserver.api.coupon.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: changes a coupon's inventory, ends it early or deletes it.
 */
@Data
public class ModifyMbrCouponCommand {

    private Long couponId;

    private Long merchantId;

    /**
     * 1 adds amount to the inventory, -1 takes it away.
     */
    private Byte type;

    private Integer amount;

    /**
     * 1 ends the coupon now.
     */
    private Byte earlyClose;

    /**
     * 1 deletes the coupon.
     */
    private Byte delCoupon;
}
