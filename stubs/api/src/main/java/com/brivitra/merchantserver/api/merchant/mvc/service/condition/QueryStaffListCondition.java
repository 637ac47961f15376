package com.brivitra.merchantserver.api.merchant.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: one page of a merchant's staff, filtered by name, mobile and enable.
 */
@Data
public class QueryStaffListCondition extends Page {
    private String realname;

    private String mobile;

    private Long merchantId;

    private Integer enable;
}
