/*
 * Holds the URL returned by the upload endpoint for a member import, with no validation declared.
 */
package com.brivitra.merchantapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.ToString;

@ApiModel
@Data
@ToString
public class MbrImportRequest {
    @ApiModelProperty(value = "调用上传接口后响应的url", example = "www.baidu.com")
    private String uploadUrl;
}
