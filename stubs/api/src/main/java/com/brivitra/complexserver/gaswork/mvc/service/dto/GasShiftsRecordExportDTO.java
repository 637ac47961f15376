package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for complex-server's API: the figures of one shift, or of the shifts in a range, for the Excel export.
 */
@Data
public class GasShiftsRecordExportDTO {

    private Date startTime;

    private Date endTime;

    private List<GasShiftCountDTO> gasShiftCounts;

    private List<GasShiftScoreCountDTO> gasShiftScoreCounts;
}
