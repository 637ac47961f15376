/*
 * Holds the filters for exporting recharge orders as a Lombok bean with generated accessors;
 * unlike the query request it extends no paging base class.
 */
package com.brivitra.merchantapi.order.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/*
*导出充值类订单请求参数
*/
@ApiModel("导出充值类订单请求参数")
@Data
public class ExportRechargeOrderRequest {

    @ApiModelProperty("充值单号筛选，支持模糊查询")
    private String orderNumberFilter;

    @ApiModelProperty("查询的起始的充值时间（包含该时间），时间戳字符串")
    private Date payTimeStart;

    @ApiModelProperty("查询的终止的充值时间（包含该时间），时间戳字符串")
    private Date payTimeEnd;

    /**
     * The property is named moblie, so its generated accessors are getMoblie and setMoblie.
     */
    @ApiModelProperty("会员手机号，需要完整的手机号")
    private String moblie;

    @ApiModelProperty("需要查询的卡种ID。1 汽油卡，2 柴油卡，null（不传）全部")
    private Long cardSpecId;


}
