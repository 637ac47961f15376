/*
 * Holds the content to encode into a coupon promotion QR code, which is the address of the page
 * where the coupon is claimed.
 */
package com.brivitra.merchantapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class QRCodeCouponResponse {
    @ApiModelProperty(value = "推广二维码内容（领券页面地址）")
    private String url;
}
