/*
 * Carries the fields a client submits to modify a coupon, with Lombok generating accessors,
 * equals, hashCode and toString, and Swagger annotations documenting each field. The @NotNull
 * rules take effect only when Bean Validation runs on the object, and id has none.
 */
package com.brivitra.merchantapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * <p>Modify Coupon Request</p>
 *
 */
@Data
@ApiModel
public class ModifyCouponRequest {

    @ApiModelProperty("卡券id")
    private Long id;

    @ApiModelProperty("卡种id")
    @NotNull(message = "关联的卡种id为空")
    private Long cardSpecId;

    @ApiModelProperty("优惠券名称")
    @NotNull(message = "卡券名称不可为空")
    private String name;

    @ApiModelProperty("卡券面额")
    @NotNull(message = "卡券价值不可为空")
    private BigDecimal amount;

    /**
     * Only type 1 is described as supported, but nothing here restricts the value.
     */
    @ApiModelProperty("1. 代金券  2. 立减券  3. 折扣券 4. 兑换券\\n目前仅支持1")
    private Byte type;

    @ApiModelProperty("推广渠道类型  1.卡券广场 2.二维码推广")
    private String promoteType;

    @ApiModelProperty("logo")
    @NotNull(message = "卡券logo")
    private String logo;

    @ApiModelProperty("表示起用金额(如果无起用门槛则填0)")
    @NotNull(message = "起用金额不可为空")
    private BigDecimal leastCost;

    /**
     * The description treats 99999 as meaning no limit, so that number also stands for unlimited.
     */
    @ApiModelProperty("每人领取限制张数 不限制传值99999")
    @NotNull(message = "每人领取张数不可为空")
    private Integer getLimit;

    @ApiModelProperty("总库存 不限制传值99999")
    @NotNull(message = "总库存不可为空")
    private Integer totalInventory;

    @ApiModelProperty("可用库存 不限制传值99999")
    @NotNull(message = "可用库存不能为空")
    private Integer availInventory;

    @ApiModelProperty("卡券使用有效期类型 0-固定时间 1-立即生效")
    @NotNull(message = "卡券使用有效期类型不可为空")
    private Integer dateType;

    @ApiModelProperty("表示自领取后多少天内有效，不支持填写0。")
    private Integer fixedTerm;

    @ApiModelProperty("开始使用时间")
    private Date useTimeBegin;

    @ApiModelProperty("结束使用时间")
    private Date useTimeEnd;

    @ApiModelProperty("说明每个星期中周几可使用卡券 (1,2,3,4,5,6,7分别代表周一到周日)")
    private String useTimeWeek;

    @ApiModelProperty("卡券使用时段 07:30-20:30")
    private String useTimeHour;

    @ApiModelProperty("活动有效开始时间")
    private Date actTimeStart;

    @ApiModelProperty("活动有效结束时间")
    private Date actTimeEnd;

    @ApiModelProperty("卡券说明")
    private String remark;

    /**
     * An omitted field keeps the default 0, meaning not deleted.
     */
    @ApiModelProperty("是否删除 0：否  1：删除")
    private Integer delFlag = 0;

    @ApiModelProperty("关联的商品skuId  传值通过逗号拼接如：1，2，3，4")
    @NotNull(message = "关联商品sku不可为空")
    private String productSkuId;

    @ApiModelProperty("支付限制 1、会员卡支付 2、微信支付")
    private String payLimit;

}
