/*
 * Carries the filters for a paged recharge-order query; paging settings come from the Page base
 * class, and Lombok generates accessors for these fields.
 */
package com.brivitra.merchantapi.order.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/*
*查询充值订单请求参数
*/
@ApiModel("查询充值订单请求参数")
@Data
public class QueryRechargeOrderRequest extends Page{

    @ApiModelProperty("充值单号筛选，支持模糊查询")
    private String orderNumberFilter;

    @ApiModelProperty("查询的起始的充值时间（包含该时间），时间戳字符串")
    private Date payTimeStart;

    @ApiModelProperty("查询的终止的充值时间（包含该时间），时间戳字符串")
    private Date payTimeEnd;

    /**
     * This field is named mobile, while the export request names it moblie, so code copying
     * between the two uses different getters.
     */
    @ApiModelProperty("会员手机号，需要完整的手机号")
    private String mobile;

    @ApiModelProperty("需要查询的卡种ID。1 汽油卡，2 柴油卡，null（不传）全部")
    private Long cardSpecId;

}
