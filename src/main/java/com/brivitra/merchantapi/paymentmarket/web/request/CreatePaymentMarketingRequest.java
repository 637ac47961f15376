/*
 * Binds the create-or-edit form for a post-payment marketing activity, where id is left empty on
 * creation and supplied when editing.
 */
package com.brivitra.merchantapi.paymentmarket.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(value = "新增/修改支付后营销活动请求参数")
public class CreatePaymentMarketingRequest {

    @ApiModelProperty(value = "活动id，修改时传")
    private Long id;

    /**
     * Both times are required, and a missing one fails validation with its own message.
     */
    @ApiModelProperty(value = "活动开始时间")
    @NotNull(message = "活动开始时间不可为空")
    private Date startTime;

    @ApiModelProperty(value = "活动结束时间")
    @NotNull(message = "活动结束时间不可为空")
    private Date endTime;

    /**
     * The coupon ID is optional at binding time.
     */
    @ApiModelProperty(value = "赠送的卡券id")
    private Long couponId;
}
