package com.brivitra.complexserver.gaswork.mvc.service.command;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's API: settles a merchant's shift from its start date until now.
 */
@Data
public class SaveGasShiftRecordCommand {

    private Long merchantId;

    private Date startDate;
}
