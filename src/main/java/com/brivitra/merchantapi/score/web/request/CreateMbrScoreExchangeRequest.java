/*
 * Binds the create-or-edit form for a points-exchange activity: the goods name, an optional image,
 * the points price, the stock and the active period.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class CreateMbrScoreExchangeRequest {

    /**
     * Min ignores null, so id may be omitted when creating, but a supplied id of 0 or below fails.
     */
    @ApiModelProperty(value = "活动ID,修改时不能为空", example = "1")
    @Min(1L)
    private Long id;

    @ApiModelProperty(value = "商品名称", example = "洗碗机", required = true)
    @NotNull(message = "商品名称不能为空")
    private String name;

    @ApiModelProperty(value = "商品图片地址", example = "http://img.example.com/1.png")
    private String imgUrl;

    /**
     * At least one point is required, so a free exchange with score 0 fails validation.
     */
    @ApiModelProperty(value = "兑换所需积分", example = "100", required = true)
    @NotNull(message = "兑换积分不能为空")
    @Min(1L)
    private Integer score;

    /**
     * Stock must lie between 0 and 99999 inclusive, so 0 is allowed and 100000 fails.
     */
    @ApiModelProperty(value = "库存数量", example = "10", required = true)
    @NotNull(message = "库存数量不能为空")
    @Min(0L)
    @Max(99999L)
    private Integer inventory;

    /**
     * Both period ends are required, and this class does not compare them.
     */
    @ApiModelProperty(value = "活动开始时间", required = true)
    @NotNull(message = "活动开始时间不能为空")
    private Date beginTime;

    @ApiModelProperty(value = "活动结束时间", required = true)
    @NotNull(message = "活动结束时间不能为空")
    private Date endTime;

    /**
     * The description is optional and carries no length constraint here.
     */
    @ApiModelProperty(value = "活动说明", example = "每人限兑一次")
    private String desc;
}
