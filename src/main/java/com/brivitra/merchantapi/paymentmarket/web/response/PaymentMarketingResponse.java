/*
 * Presents one post-payment marketing activity with its time window, the coupon it gives away and
 * a lifecycle status.
 */
package com.brivitra.merchantapi.paymentmarket.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(value = "支付后营销活动")
public class PaymentMarketingResponse {

    @ApiModelProperty(value = "活动id")
    private Long id;

    @ApiModelProperty(value = "活动开始时间")
    private Date startTime;

    @ApiModelProperty(value = "活动结束时间")
    private Date endTime;

    @ApiModelProperty(value = "赠送的卡券id")
    private Long couponId;

    @ApiModelProperty(value = "赠送的卡券名称")
    private String couponName;

    /**
     * The documented value 1 means a coupon is given; other values have no stated meaning.
     */
    @ApiModelProperty(value = "是否赠送卡券 1 是")
    private Integer giftCard;

    @ApiModelProperty(value = "活动状态 NOT_START 未开始, ACTIVITING 进行中, OVER 已结束, FORCE_CLOSED 已强制结束")
    private Status status;

    /**
     * Under Jackson's default enum handling, values are written by constant name, such as
     * "ACTIVITING", so renaming a constant changes the API output.
     */
    public enum Status {
        NOT_START, ACTIVITING, OVER, FORCE_CLOSED
    }
}
