/*
 * Full coupon definition shown to the merchant: identity, face value and threshold, claim limits
 * and inventory, validity rules, weekday and hour windows, payment limits and linked products.
 * Several fields are coded strings or small numbers rather than structured types, so clients must
 * parse them as the field descriptions state.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel
@Data
public class MbrCouponDetailResponse {
    @ApiModelProperty(value = "卡券id")
    private Long id;
    @ApiModelProperty(value = "卡券编号")
    private String couponNumber;
    @ApiModelProperty(value = "卡种id")
    private Long cardSpecId;
    @ApiModelProperty(value = "优惠券名称")
    private String name;
    @ApiModelProperty(value = "卡券面额")
    private BigDecimal amount;
    @ApiModelProperty(value = "1. 代金券  2. 立减券  3. 折扣券 4. 兑换券")
    private Byte type;
    @ApiModelProperty(value = "推广渠道类型  1.卡券广场 2.二维码推广 3.领卡赠送 4.充值赠送 5.支付后赠送")
    private String promoteType;
    @ApiModelProperty(value = "logo")
    private String logo;
    @ApiModelProperty(value = "起用金额")
    private BigDecimal leastCost;
    /**
     * 99999 stands for unlimited in this field and in both inventory fields, so code that counts
     * or compares with them must treat that value as a marker, not a real count.
     */
    @ApiModelProperty(value = "每人领取限制张数 不限制为99999")
    private Integer getLimit;
    @ApiModelProperty(value = "总库存 不限制为99999")
    private Integer totalInventory;
    @ApiModelProperty(value = "可用库存 不限制为99999")
    private Integer availInventory;
    /**
     * Per the descriptions, dateType 0 pairs with the fixed useTimeBegin and useTimeEnd dates,
     * while fixedTerm counts days from the moment a coupon is claimed.
     */
    @ApiModelProperty(value = "卡券使用有效期类型 0-固定时间 1-立即生效")
    private Integer dateType;
    @ApiModelProperty(value = "自领取后多少天内有效")
    private Integer fixedTerm;
    @ApiModelProperty(value = "开始使用时间")
    private Date useTimeBegin;
    @ApiModelProperty(value = "结束使用时间")
    private Date useTimeEnd;
    /**
     * For example, 1,3,5 allows Monday, Wednesday and Friday, and 7 is Sunday.
     */
    @ApiModelProperty(value = "每个星期中周几可使用卡券 (1,2,3,4,5,6,7分别代表周一到周日)")
    private String useTimeWeek;
    /**
     * Format is HH:mm-HH:mm; 07:30-20:30 allows use from 7:30 in the morning until 8:30 in the
     * evening.
     */
    @ApiModelProperty(value = "卡券使用时段 07:30-20:30")
    private String useTimeHour;
    @ApiModelProperty(value = "活动有效开始时间")
    private Date actTimeStart;
    @ApiModelProperty(value = "活动有效结束时间")
    private Date actTimeEnd;
    @ApiModelProperty(value = "卡券说明")
    private String remark;
    @ApiModelProperty(value = "支付限制 1、会员卡支付 2、微信支付")
    private String payLimit;
    /**
     * Comma-joined sku ids such as 1,2,3 must be split by the client to get the individual ids.
     */
    @ApiModelProperty(value = "关联的商品skuId 逗号拼接如：1,2,3,4")
    private String productSkuId;
    @ApiModelProperty(value = "卡券状态 1 未开始 2 进行中 3 已结束")
    private Integer status;
}
