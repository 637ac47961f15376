package com.brivitra.complexserver.gaswork.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: filters a merchant's settled shifts by their time.
 */
@Data
public class GasShiftRecordListCondition extends Page {

    private Long merchantId;

    /**
     * Shift start from, inclusive.
     */
    private Date startDate;

    /**
     * Shift end to, inclusive.
     */
    private Date endDate;
}
