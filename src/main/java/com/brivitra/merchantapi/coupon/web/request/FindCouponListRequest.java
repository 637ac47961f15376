/*
 * Paged coupon list filter that takes its paging fields from Page and adds an optional name and a
 * status code.
 */
package com.brivitra.merchantapi.coupon.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "卡券列表查询参数")
public class FindCouponListRequest extends Page {

    @ApiModelProperty(value = "卡券名称")
    private String name;

    @ApiModelProperty(value = "卡券状态 1 未开始 2 进行中 3 已结束")
    private Integer status;
}
