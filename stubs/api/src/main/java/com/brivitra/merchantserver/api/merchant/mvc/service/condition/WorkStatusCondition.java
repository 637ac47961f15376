package com.brivitra.merchantserver.api.merchant.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: puts a merchant's staff member on (0) or off (1) duty.
 */
@Data
public class WorkStatusCondition {

    private Long merchantId;

    private Long staffId;

    private Integer status;

    /**
     * The merchant's auto-continue setting: 0 on, 1 off.
     */
    private Integer autoWorkStatus;
}
