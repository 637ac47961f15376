package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the copies of a coupon taken on one day.
 */
@Data
public class FindCouponGetDTO {

    /**
     * The day, yyyy-MM-dd.
     */
    private String date;

    private Integer getTotal;
}
