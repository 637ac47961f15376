/*
 * Per-litre discount activity as returned to the back office: its dates, per-product member and
 * non-member amounts, a status, and a numeric order that sorts activities by that status.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
@ApiModel(value = "每升立减")
public class GasLitreActivityResponse {

    @ApiModelProperty(value = "活动ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "活动开始时间", example = "1543459658000")
    private Date startTime;

    @ApiModelProperty(value = "活动结束时间", example = "1543459658000")
    private Date endTime;

    @ApiModelProperty(value = "活动明细:各油品每升立减金额")
    private List<Item> details;

    @ApiModelProperty(value = "活动状态:ACTIVITING 进行中,NOT_START 未开始,FORCE_CLOSED 已提前结束,OVER 已结束", example = "ACTIVITING")
    private Status status;

    /**
     * Order follows status: ACTIVITING 1, NOT_START 2, FORCE_CLOSED 3, OVER 4, so an ascending
     * sort lists running activities first and finished ones last.
     */
    @ApiModelProperty(value = "排序序号:进行中1,未开始2,已提前结束3,已结束4", example = "1")
    private Long order;

    /**
     * Serialised by constant name, so the spelling ACTIVITING is part of what clients receive, and
     * renaming a constant changes the API.
     */
    public enum Status {
        ACTIVITING,
        NOT_START,
        FORCE_CLOSED,
        OVER
    }

    @Data
    @ApiModel(value = "每升立减明细")
    public static class Item {

        @ApiModelProperty(value = "油品ID", example = "1")
        private Long skuId;

        @ApiModelProperty(value = "会员每升立减金额", example = "0.30")
        private BigDecimal mbrSubtract;

        @ApiModelProperty(value = "非会员每升立减金额", example = "0.10")
        private BigDecimal nonMbrSubtract;
    }
}
