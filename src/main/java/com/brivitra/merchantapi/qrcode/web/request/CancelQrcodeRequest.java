/*
 * Parameters for cancelling a QR code: they name the code and the merchant and carry an MD5
 * signature. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.brivitra.merchantapi.qrcode.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("注销二维码请求参数")
public class CancelQrcodeRequest {

    /**
     * 二维码唯一标识
     */
    @ApiModelProperty("二维码唯一标识")
    private String qrcodeNumber;

    /**
     * 商户唯一标识
     */
    @ApiModelProperty(name = "商户唯一标识")
    private String merchantNumber;

    /**
     * 签名字段。字典序排列参数，包括APPSecret，MD5签名。
     */
    @ApiModelProperty(name = "签名字段。字典序排列参数，包括APPSecret，MD5签名。")
    private String sign;

}
