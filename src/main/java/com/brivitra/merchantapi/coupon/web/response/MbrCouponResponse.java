/*
 * Row view of a coupon for lists. It carries a subset of the detail view's fields: identity,
 * value, type, channel, threshold, inventory, activity window and status.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel
@Data
public class MbrCouponResponse {
    @ApiModelProperty(value = "卡券id")
    private Long id;
    @ApiModelProperty(value = "卡券编号")
    private String couponNumber;
    @ApiModelProperty(value = "优惠券名称")
    private String name;
    @ApiModelProperty(value = "卡券面额")
    private BigDecimal amount;
    @ApiModelProperty(value = "1. 代金券  2. 立减券  3. 折扣券 4. 兑换券")
    private Byte type;
    @ApiModelProperty(value = "推广渠道类型  1.卡券广场 2.二维码推广 3.领卡赠送 4.充值赠送 5.支付后赠送")
    private String promoteType;
    @ApiModelProperty(value = "起用金额")
    private BigDecimal leastCost;
    /**
     * As in the detail view, 99999 means unlimited for both inventory counts.
     */
    @ApiModelProperty(value = "总库存 不限制为99999")
    private Integer totalInventory;
    @ApiModelProperty(value = "可用库存 不限制为99999")
    private Integer availInventory;
    @ApiModelProperty(value = "活动有效开始时间")
    private Date actTimeStart;
    @ApiModelProperty(value = "活动有效结束时间")
    private Date actTimeEnd;
    @ApiModelProperty(value = "卡券状态 1 未开始 2 进行中 3 已结束")
    private Integer status;
}
