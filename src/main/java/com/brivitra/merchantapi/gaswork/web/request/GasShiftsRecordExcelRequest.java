/*
 * Time range for downloading the shift summary as Excel; both bounds are inclusive, and each Date
 * arrives as a millisecond timestamp string such as 1543459658000.
 */
package com.brivitra.merchantapi.gaswork.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

@Data
@ApiModel(value = "班结汇总下载请求参数")
public class GasShiftsRecordExcelRequest {

    @ApiModelProperty(value = "开班时间起（包含该时间），时间戳字符串", example = "1543459658000")
    private Date startDate;

    @ApiModelProperty(value = "班结时间止（包含该时间），时间戳字符串", example = "1543459658000")
    private Date endDate;
}
