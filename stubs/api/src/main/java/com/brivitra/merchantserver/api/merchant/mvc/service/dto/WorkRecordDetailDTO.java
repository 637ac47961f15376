package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: one work period of a staff member.
 */
@Data
public class WorkRecordDetailDTO {

    private Long workRecordId;

    private Long staffId;

    private String realname;

    private Date startDate;

    /**
     * Null while the staff member is on duty.
     */
    private Date endDate;
}
