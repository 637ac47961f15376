/*
 * Paged member list query that adds an optional mobile-number filter to the paging fields from
 * Page.
 */
package com.brivitra.merchantapi.mbr.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("会员列表请求参数")
@Data
public class MemberListRequest extends Page {

    @ApiModelProperty(value = "会员手机号", example = "13800000000")
    private String mobile;
}
