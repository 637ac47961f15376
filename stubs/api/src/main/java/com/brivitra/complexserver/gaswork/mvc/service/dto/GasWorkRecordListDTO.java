package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: one attendant handover record in a list.
 */
@Data
public class GasWorkRecordListDTO {

    private Long workRecordId;

    private String realname;

    private Date endDate;

    private BigDecimal orderAmount;
}
