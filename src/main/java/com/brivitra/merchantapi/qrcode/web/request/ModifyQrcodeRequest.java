/*
 * Binds an edit of an existing QR code, chosen by id, with its new name and staff member; no field
 * carries a validation annotation, so nulls pass binding.
 */
package com.brivitra.merchantapi.qrcode.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("修改二维码请求参数")
public class ModifyQrcodeRequest {

    /**
     * 二维码ID
     */
    @ApiModelProperty(value = "二维码ID")
    private Long   id;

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
