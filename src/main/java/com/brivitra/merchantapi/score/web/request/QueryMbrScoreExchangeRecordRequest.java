/*
 * Filters paged exchange records by member mobile and redemption status, both added on top of the
 * paging fields inherited from Page.
 */
package com.brivitra.merchantapi.score.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class QueryMbrScoreExchangeRecordRequest extends Page {

    @ApiModelProperty(value = "会员手机号", example = "13800000000")
    private String mobile;

    /**
     * A null status selects records of every status.
     */
    @ApiModelProperty(value = "核销状态 0:未核销 1:已核销,不传查全部", example = "0")
    private Integer status;
}
