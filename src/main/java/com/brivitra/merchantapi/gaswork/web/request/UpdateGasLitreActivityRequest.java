/*
 * One body for creating and editing a per-litre discount activity. Which fields are required
 * depends on the validation group: Save for creation and Modify for editing. Every constraint here
 * is tied to Save or Modify, so validating with the default group alone checks none of them.
 */
package com.brivitra.merchantapi.gaswork.web.request;

import com.brivitra.dream.common.validation.Modify;
import com.brivitra.dream.common.validation.Save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel(value = "新增/修改每升立减请求参数")
public class UpdateGasLitreActivityRequest {

    /**
     * Only the Modify group requires an id, so a create request may leave it out.
     */
    @NotNull(groups = Modify.class, message = "活动ID不能为空")
    @ApiModelProperty(value = "活动ID,修改时不能为空", example = "1")
    private Long id;

    @NotNull(groups = {Save.class, Modify.class}, message = "活动开始时间不能为空")
    @ApiModelProperty(value = "活动开始时间(按天)", example = "1543459658000", required = true)
    private Date startTime;

    @NotNull(groups = {Save.class, Modify.class}, message = "活动结束时间不能为空")
    @ApiModelProperty(value = "活动结束时间(按天,含当天)", example = "1543459658000", required = true)
    private Date endTime;

    @Valid
    @NotNull(groups = {Save.class, Modify.class}, message = "活动明细不能为空")
    @ApiModelProperty(value = "活动明细:各油品每升立减金额", required = true)
    private List<Item> details;

    @Data
    @ApiModel(value = "每升立减明细")
    public static class Item {

        /**
         * Only skuId is checked; both subtract amounts are optional, so an item may carry no
         * discount for members or for non-members.
         */
        @NotNull(groups = {Save.class, Modify.class}, message = "油品ID不能为空")
        @ApiModelProperty(value = "油品ID", example = "1", required = true)
        private Long skuId;

        @ApiModelProperty(value = "会员每升立减金额", example = "0.30")
        private BigDecimal mbrSubtract;

        @ApiModelProperty(value = "非会员每升立减金额", example = "0.10")
        private BigDecimal nonMbrSubtract;
    }
}
