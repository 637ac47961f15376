/*
 * Carries the filters for a paged query of consumption orders: an inclusive pay-time range, an
 * order-number fragment, a status bit mask, a staff id and a payment-entry code, added to the
 * fields inherited from Page.
 */
package com.brivitra.merchantapi.order.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

@Data
@ApiModel(value = "查询消费订单请求参数")
public class QuerySimpleOrderRequest extends Page{

    @ApiModelProperty(value = "查询的起始的支付时间（包含该时间），时间戳字符串")
    private Date payTimeStart;

    @ApiModelProperty(value = "查询的终止的支付时间（包含该时间），时间戳字符串")
    private Date payTimeEnd;

    @ApiModelProperty(value = "订单编号，支持模糊查询")
    private String orderNumberFilter;

    /**
     * Each status is its own bit, so 1+2+4+8+16+32 gives 63, which covers every status; to ask for
     * successful or in-progress orders, pass 2|4=6.
     */
    @ApiModelProperty(value = "订单状态，根据需求组合状态进行查询。1 未支付；2 支付成功；4 支付中；8 部分退款；16 全额退款；32 已撤销；63或null 全部订单。如果要多个状态组合查询，将筛选条件进行或运算即可。例如，要查询已完成的订单（部分退款，全额退款，已撤销）时，只需要传8|16|32=56即可")
    private Integer statusFilter;

    @ApiModelProperty(value = "加油员id筛选条件")
    private Long staffId;

    @ApiModelProperty(value = "支付方式筛选条件, 微信支付=0, 支付宝=1, 会员卡=6")
    private Integer payEntry;

}
