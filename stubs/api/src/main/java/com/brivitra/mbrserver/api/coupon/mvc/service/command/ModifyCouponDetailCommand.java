package com.brivitra.mbrserver.api.coupon.mvc.service.command;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: changes a merchant's coupon.
 */
@Data
public class ModifyCouponDetailCommand {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    private Byte type;

    private String promoteType;

    private String logo;

    private BigDecimal leastCost;

    private Integer getLimit;

    private Integer totalInventory;

    private Integer availInventory;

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
