package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the marketing figures of a coupon.
 */
@Data
public class CouponMarketingCountDTO {

    /**
     * Copies put out.
     */
    private Integer total;

    /**
     * Copies taken.
     */
    private Integer getTotal;

    /**
     * Copies used.
     */
    private Integer verifyTotal;

    /**
     * Consumption that the used copies went with.
     */
    private BigDecimal totalAmount;

    /**
     * Sum taken off by the used copies.
     */
    private BigDecimal totalDiscount;

    /**
     * Conversion rate.
     */
    private BigDecimal percent;
}
