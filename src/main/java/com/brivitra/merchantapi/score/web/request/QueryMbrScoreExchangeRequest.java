/*
 * Paged filter for score exchange activities by status and goods name.
 */
package com.brivitra.merchantapi.score.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class QueryMbrScoreExchangeRequest extends Page {
    /**
     * Defaults to -1, the all-statuses value, when the client sends none.
     */
    @ApiModelProperty(value = "活动状态(-1:全部(默认) 0：未开始 1:进行中 2:已结束),C端积分商城默认传1", example = "1")
    private int status = -1;

    @ApiModelProperty(value = "商品名称", example = "洗碗机")
    private String goodsName;
}
