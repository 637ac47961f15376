/*
 * Filter parameters for querying QR codes by a name filter and a staff ID. Lombok @Data generates
 * the getters and setters.
 */
package com.brivitra.merchantapi.qrcode.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("查询二维码请求参数")
public class QueryQrcodeRequest {

    /**
     * 二维码名称筛选
     */
    @ApiModelProperty(name = "二维码名称筛选")
    private String qrcodeNameFilter;

    /**
     * 员工ID
     */
    @ApiModelProperty(name = "员工ID")
    private Long   staffId;
}
