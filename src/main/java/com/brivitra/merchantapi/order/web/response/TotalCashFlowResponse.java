/*
 * Holds summed consumption and recharge amounts in yuan for cash-flow totals; Lombok @Data
 * generates accessors.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("资金流水合计信息")
public class TotalCashFlowResponse {

    @ApiModelProperty("合计消费金额。单位：元。")
    private BigDecimal totalConsumptiveAmount;

    @ApiModelProperty("合计充值金额。单位：元。")
    private BigDecimal totalRechargeAmount;


}
