package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's coupon.
 */
@Data
public class MbrCouponDTO {

    private Long id;

    private Long merchantId;

    private String couponNumber;

    private Long cardSpecId;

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

    /**
     * The linked SKU ids, joined by commas.
     */
    private String productSkuId;

    /**
     * 1 not started, 2 running, 3 ended.
     */
    private Integer status;
}
