/*
 * Filters paged stored-value transactions of one member card, optionally by member, trade type and
 * a time window, on top of the paging fields from Page.
 */
package com.brivitra.merchantapi.stored.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class MbrStoredFlowRequest extends Page {

    /**
     * Only the card ID is required, and every other filter may be null.
     */
    @ApiModelProperty(value = "会员卡ID", example = "1", required = true)
    @NotNull(message = "会员卡ID不能为空")
    private Long cardId;

    @ApiModelProperty(value = "会员ID", example = "1")
    private Long memberId;

    /**
     * A null tradeType selects every type.
     */
    @ApiModelProperty(value = "交易类型,不传查全部", example = "1")
    private Byte tradeType;

    /**
     * Both bounds are inclusive, and either may be left null.
     */
    @ApiModelProperty(value = "查询的起始的交易时间（包含该时间），时间戳字符串")
    private Date beginTime;

    @ApiModelProperty(value = "查询的终止的交易时间（包含该时间），时间戳字符串")
    private Date endTime;
}
