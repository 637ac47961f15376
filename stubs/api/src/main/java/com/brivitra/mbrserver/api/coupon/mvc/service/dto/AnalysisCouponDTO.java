package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: who took a coupon (new and returning members, by time).
 */
@Data
public class AnalysisCouponDTO {

    private Integer newMember;

    private BigDecimal newMemberPercent;

    private Integer returnMember;

    private BigDecimal returnMemberPercent;

    private Integer sevenDays;

    private BigDecimal sevenDaysPercent;

    private Integer oneMonth;

    private BigDecimal oneMonthPercent;

    private Integer oneQuarter;

    private BigDecimal oneQuarterPercent;
}
