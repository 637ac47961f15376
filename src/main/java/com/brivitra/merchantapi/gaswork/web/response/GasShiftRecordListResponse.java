/*
 * Shift-record query response pairing one summary record with a paged record list; Lombok
 * generates accessors.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import com.brivitra.microservice.common.PageResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 班结记录列表
 */
@Data
@ApiModel(value = "班结记录列表")
public class GasShiftRecordListResponse {

    /**
     * Totals reuse the same row type as the listed records.
     */
    @ApiModelProperty(value = "班结汇总")
    private GasShiftRecord shiftRecordSum;

    @ApiModelProperty(value = "班结记录列表")
    private PageResponse<GasShiftRecord> shiftRecordList;

}
