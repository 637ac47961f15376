/*
 * Adds a member ID filter to the paging fields inherited from Page, for listing one member's
 * points.
 */
package com.brivitra.merchantapi.score.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class MbrScoreListRequest extends Page {

    @ApiModelProperty(value = "会员ID", example = "1", required = true)
    private Long memberId;
}
