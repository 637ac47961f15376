/*
 * Response body holding two BigDecimal consumption totals in yuan, one for members and one for
 * non-members, with accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("消费合计信息")
public class TotalConsumptiveResponse {

    @ApiModelProperty("会员消费合计。单位：元")
    private BigDecimal memberConsumptiveTotal;

    @ApiModelProperty("非会员消费合计。单位：元")
    private BigDecimal nonMemberConsumptiveTotal;

}
