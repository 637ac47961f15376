package com.brivitra.complexserver.gaswork.mvc.service;

import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasWorkRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasWorkRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordDetailDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: the handover records of gas station attendants.
 */
public interface GasWorkRecordService {

    /**
     * Records an attendant's finished work period with its order and card sale figures.
     */
    @PostMapping("/gas-work-record/save-work-record")
    Result saveWorkRecord(@RequestBody SaveGasWorkRecordCommand command);

    @PostMapping("/gas-work-record/work-record-list")
    Result<PageResponse<GasWorkRecordListDTO>> workRecordList(@RequestBody GasWorkRecordListCondition condition);

    @GetMapping("/gas-work-record/work-record-detail/{merchantId}/{workRecordId}")
    Result<GasWorkRecordDetailDTO> workRecordDetail(@PathVariable("merchantId") Long merchantId, @PathVariable("workRecordId") Long workRecordId);
}
