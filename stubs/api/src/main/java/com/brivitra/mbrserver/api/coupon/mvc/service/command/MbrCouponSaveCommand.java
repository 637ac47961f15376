package com.brivitra.mbrserver.api.coupon.mvc.service.command;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: creates a merchant's coupon.
 */
@Data
public class MbrCouponSaveCommand {

    private Long merchantId;

    private String name;

    private BigDecimal amount;

    /**
     * 1 cash, 2 instant reduction, 3 discount, 4 exchange.
     */
    private Byte type;

    private String promoteType;

    private String logo;

    private BigDecimal leastCost;

    private Integer getLimit;

    private Integer totalInventory;

    private Integer availInventory;

    /**
     * 0 fixed dates, 1 effective at once.
     */
    private Integer dateType;

    private Integer fixedTerm;

    private Date useTimeBegin;

    private Date useTimeEnd;

    private String useTimeWeek;

    private String useTimeHour;

    private Date actTimeStart;

    private Date actTimeEnd;

    private String remark;

    private Integer delFlag;

    private String payLimit;
}
