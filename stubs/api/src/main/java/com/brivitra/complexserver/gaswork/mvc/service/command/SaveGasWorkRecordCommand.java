package com.brivitra.complexserver.gaswork.mvc.service.command;

import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Stand-in for complex-server's API: an attendant's finished work period, to be recorded with its figures.
 */
@Data
public class SaveGasWorkRecordCommand {

    private Long merchantId;

    private Long workRecordId;

    private Long staffId;

    private String realname;

    private Date startDate;

    private Date endDate;

    /**
     * The merchant's member card ids by card spec id, for the period's card payments by card kind.
     */
    private Map<Long, List<Long>> cardIdMap;
}
