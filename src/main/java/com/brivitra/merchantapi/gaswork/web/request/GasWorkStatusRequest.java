/*
 * Request to switch one staff member's work status; both fields are required.
 */
package com.brivitra.merchantapi.gaswork.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel(value = "修改工作状态请求参数")
public class GasWorkStatusRequest {

    @NotNull(message = "员工ID不能为空")
    @ApiModelProperty(value = "员工ID", example = "1", required = true)
    private Long staffId;

    @NotNull(message = "工作状态不能为空")
    @ApiModelProperty(value = "工作状态：0:上班、1:下班", example = "0", required = true)
    private Integer status;
}
