package com.brivitra.complexserver.gaswork.mvc.service;

import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasShiftRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasShiftRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordExportDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordListDTO;
import com.brivitra.microservice.common.Result;

import java.util.Date;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: a gas station manager's shift settlements.
 */
public interface GasShiftRecordService {

    /**
     * The start of the open shift (the end of the last settled one); null before the first settlement.
     */
    @GetMapping("/gas-shift-record/get-shifts-date/{merchantId}")
    Result<Date> getShiftsDate(@PathVariable("merchantId") Long merchantId);

    /**
     * Settles the shift from the command's start date (or the open shift's start) until now.
     */
    @PostMapping("/gas-shift-record/save-shift-record")
    Result saveShiftRecord(@RequestBody SaveGasShiftRecordCommand command);

    /**
     * One page of settled shifts in the date range, with the sums over all of them.
     */
    @PostMapping("/gas-shift-record/shift-record-list")
    Result<GasShiftsRecordListDTO> shiftRecordList(@RequestBody GasShiftRecordListCondition condition);

    @GetMapping("/gas-shift-record/export-record/{merchantId}/{shiftRecordId}")
    Result<GasShiftsRecordExportDTO> exportRecord(@PathVariable("merchantId") Long merchantId, @PathVariable("shiftRecordId") Long shiftRecordId);

    /**
     * The figures of all settled shifts in the date range, summed.
     */
    @PostMapping("/gas-shift-record/export-collect")
    Result<GasShiftsRecordExportDTO> exportCollect(@RequestBody GasShiftRecordListCondition condition);
}
