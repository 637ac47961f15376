package com.brivitra.complexserver.gaswork.mvc.service.dto;

import com.brivitra.microservice.common.PageResponse;

import lombok.Data;

/**
 * Stand-in for complex-server's API: one page of settled shifts and the sums over all that match.
 */
@Data
public class GasShiftsRecordListDTO {

    private PageResponse<GasShiftsRecordDTO> pageResponse;

    private GasShiftsRecordDTO gasShiftsRecordDTO;
}
