/*
 * Returns one QR code with its database ID, its unique code string, its display name and the staff
 * member it is assigned to.
 */
package com.brivitra.merchantapi.qrcode.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("二维码信息")
public class QrcodeResponse {

    @ApiModelProperty(value = "二维码ID")
    private Long   id;

    @ApiModelProperty(value = "二维码唯一标识")
    private String code;

    @ApiModelProperty(value = "二维码名称")
    private String name;

    @ApiModelProperty(value = "员工ID")
    private Long   staffId;
}
