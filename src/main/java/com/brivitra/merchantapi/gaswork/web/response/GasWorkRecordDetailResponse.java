/*
 * Handover detail for one attendant: name, on-duty and handover times, three breakdowns built from
 * the nested Detail row, and the order, discount and paid totals.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 员工交班详情
 */
@ApiModel(value = "加油员交班详情")
@Data
public class GasWorkRecordDetailResponse {

	@ApiModelProperty(value = "员工姓名",example = "张三",required = true)
	private String userName;
	/**
	 * The Swagger example gives times as epoch milliseconds.
	 */
	@ApiModelProperty(value = "上班时间",example = "1543459658000",required = true)
	private Date startDate;
	@ApiModelProperty(value = "交班时间",example = "1543459658000",required = true)
	private Date endDate;
	/**
	 * All three breakdown lists share the Detail row; its name tells which payment method, fuel or
	 * card type a row covers.
	 */
	@ApiModelProperty(value = "支付方式统计",required = true)
	private List<Detail> orderList;
	@ApiModelProperty(value = "油品统计",required = true)
	private List<Detail> proSkuCount;
	@ApiModelProperty(value = "卡种统计",required = true)
	private List<Detail> mbrCardSpec;
	/**
	 * The examples agree: a 100.00 order amount minus an 8.00 discount gives 92.00 paid.
	 */
	@ApiModelProperty(value = "订单金额合计",example = "100.00",required = true)
	private BigDecimal orderAmount;
	@ApiModelProperty(value = "优惠金额合计",example = "8.00",required = true)
	private BigDecimal discountAmount;
	@ApiModelProperty(value = "实付金额合计",example = "92.00",required = true)
	private BigDecimal realPayAmount;

	@ApiModel(value = "统计分类")
	@Data
	public static class Detail{

		@ApiModelProperty(value = "订单金额",example = "10.00",required = true)
		private BigDecimal totalAmount;

		/**
		 * Its description says only fuel rows carry this figure, in litres.
		 */
		@ApiModelProperty(value = "再油品统计中才有该字段【升】",example = "3",required = true)
		private Integer totalCount;

		@ApiModelProperty(value = "统计分类名称：支付方式【微信、支付宝、翼支付等】、或：油瓶名称：【92#、95#等】、",example = "ABC",required = true)
		private String name;
		/**
		 * Order count for the category.
		 */
		@ApiModelProperty(value = "笔数",example = "10",required = true)
		private BigDecimal quantity;
	}


}
