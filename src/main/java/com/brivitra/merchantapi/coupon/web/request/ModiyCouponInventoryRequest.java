/*
 * Carries a request to change a coupon's stock; only the coupon id is validated, as non-null.
 */
package com.brivitra.merchantapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class ModiyCouponInventoryRequest {
    @ApiModelProperty(value = "卡券id")
    @NotNull(message = "卡券id为空")
    private Long couponId;
    /**
     * Per its documented values, 1 adds stock and -1 removes it, but nothing here checks the
     * value.
     */
    @ApiModelProperty(value = "1 增加 , -1 减少")
    private Byte type;
    @ApiModelProperty(value = "增加以及减少的库存量")
    private Integer amount;
    @ApiModelProperty(value = "提前结束标识 1 提前结束")
    private Byte earlyClose=0;
    @ApiModelProperty(value = "删除卡券标识 1 删除卡券")
    private Byte delCoupon=0;
}
