/*
 * Describes one points-exchange activity for listing, and serves as the base of the detail
 * response, which adds the description.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel
public class MbrScoreExchangeResponse {

    @ApiModelProperty(value = "活动ID", example = "1")
    private Long id;

    /**
     * skuId appears in replies only, because the create request carries a goods name and no SKU
     * ID.
     */
    @ApiModelProperty(value = "商品SKU ID", example = "1")
    private Long skuId;

    @ApiModelProperty(value = "商品名称", example = "洗碗机")
    private String name;

    @ApiModelProperty(value = "商品图片地址", example = "http://img.example.com/1.png")
    private String imgUrl;

    @ApiModelProperty(value = "兑换所需积分", example = "100")
    private Integer score;

    @ApiModelProperty(value = "库存数量", example = "10")
    private Integer inventory;

    @ApiModelProperty(value = "活动开始时间")
    private Date beginTime;

    @ApiModelProperty(value = "活动结束时间")
    private Date endTime;

    /**
     * Status is an integer here (0 not started, 1 running, 2 ended), unlike the enum that
     * PaymentMarketingResponse uses for the same idea.
     */
    @ApiModelProperty(value = "活动状态 0:未开始 1:进行中 2:已结束", example = "1")
    private Integer status;
}
