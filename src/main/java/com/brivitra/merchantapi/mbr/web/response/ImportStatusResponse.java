/*
 * Progress of one member import, given as row counts, a completion ratio and a running or done
 * status.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("会员导入进度")
@Data
public class ImportStatusResponse {

    @ApiModelProperty(value = "上传id", example = "1")
    private Long id;

    @ApiModelProperty(value = "总条数", example = "100")
    private Integer total;

    @ApiModelProperty(value = "已完成条数", example = "50")
    private Integer finishedTotal;

    @ApiModelProperty(value = "成功条数", example = "48")
    private Integer successTotal;

    @ApiModelProperty(value = "失败条数", example = "2")
    private Integer errorTotal;

    /**
     * In the sample values, 48 successes plus 2 failures make up the 50 finished rows, and 50 of
     * the 100 total gives 0.50.
     */
    @ApiModelProperty(value = "完成比例", example = "0.50")
    private BigDecimal percent;

    @ApiModelProperty(value = "导入状态 0 导入中 1 导入完成", example = "0")
    private Integer status;
}
