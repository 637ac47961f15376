/*
 * Paged filter for fuel attendants' handover records. It can be narrowed to one staff id and to an
 * inclusive handover-time range whose bounds arrive as millisecond timestamp strings.
 */
package com.brivitra.merchantapi.gaswork.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

@Data
@ApiModel(value = "加油员交接班记录列表请求参数")
public class GasWorkRecordListRequest extends Page {

    @ApiModelProperty(value = "加油员id筛选条件", example = "1")
    private Long staffId;

    @ApiModelProperty(value = "交班时间起（包含该时间），时间戳字符串", example = "1543459658000")
    private Date startDate;

    @ApiModelProperty(value = "交班时间止（包含该时间），时间戳字符串", example = "1543459658000")
    private Date endDate;
}
