/*
 * One entry of member import history: the uploaded Excel address, row totals, import status and
 * creation time.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel("会员导入记录")
@Data
public class MbrImportResponse {

    @ApiModelProperty(value = "上传id", example = "1")
    private Long id;

    @ApiModelProperty(value = "上传的excel地址", example = "www.baidu.com")
    private String originalUrl;

    @ApiModelProperty(value = "总条数", example = "100")
    private Integer total;

    @ApiModelProperty(value = "成功条数", example = "98")
    private Integer successTotal;

    @ApiModelProperty(value = "失败条数", example = "2")
    private Integer errorTotal;

    /**
     * This record has no finished count or percent; those figures are in ImportStatusResponse.
     */
    @ApiModelProperty(value = "导入状态 0 导入中 1 导入完成", example = "1")
    private Integer status;

    @ApiModelProperty(value = "导入时间", example = "2018-11-11 12:12:12")
    private Date createTime;
}
