/*
 * Binds a new QR code's name and the staff member it belongs to; neither field carries a
 * validation annotation, so both may arrive null.
 */
package com.brivitra.merchantapi.qrcode.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("添加二维码请求参数")
public class AddQrcodeRequest {

    /**
     * 二维码名称
     */
    @ApiModelProperty(value = "二维码名称")
    private String name;

    /**
     * 员工ID
     */
    @ApiModelProperty(value = "员工ID")
    private Long   staffId;
}
