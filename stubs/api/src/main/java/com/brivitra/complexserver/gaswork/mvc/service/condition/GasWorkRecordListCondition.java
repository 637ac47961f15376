package com.brivitra.complexserver.gaswork.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: filters a merchant's attendant handover records.
 */
@Data
public class GasWorkRecordListCondition extends Page {

    private Long merchantId;

    private Long staffId;

    /**
     * Handover time from, inclusive.
     */
    private Date startDate;

    /**
     * Handover time to, inclusive.
     */
    private Date endDate;
}
