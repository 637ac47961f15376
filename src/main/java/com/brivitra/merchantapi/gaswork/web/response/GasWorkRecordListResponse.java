/*
 * One row of the attendant handover list: record ID, attendant real name, handover time and order
 * amount.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 加油员交班记录列表项
 */
@ApiModel(value = "查询加油员交班记录列表")
@Data
public class GasWorkRecordListResponse {

	/**
	 * Key of the work record this row summarizes.
	 */
	@ApiModelProperty(value = "工作记录ID",example = "1",required = true)
	private Long workRecordId;
	@ApiModelProperty(value = "员工姓名",example = "张三",required = true)
	private String realname;
	/**
	 * Like the detail view, the example shows epoch milliseconds.
	 */
	@ApiModelProperty(value = "交班时间",example = "1543459658000",required = true)
	private Date endDate;
	@ApiModelProperty(value = "订单金额",example = "12.66",required = true)
	private BigDecimal orderAmount;
}
