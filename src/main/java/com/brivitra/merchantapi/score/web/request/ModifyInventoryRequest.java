/*
 * Requests a stock increase or decrease of one SKU in one exchange activity, with Bean Validation
 * limits on each field.
 */
package com.brivitra.merchantapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class ModifyInventoryRequest {

    /**
     * 兑换活动ID
     */
    @ApiModelProperty(value = "活动ID,修改库存时不能为空", example = "1",required = true)
    @NotNull(message = "ID不能为空")
    private Long id;

    /**
     * 商品SKU ID
     */
    @ApiModelProperty(value = "商品SKU ID，列表查询返回(为了兼容以后一个活动出现多个商品SKU时的场景)", example = "1",required = true)
    @NotNull(message = "商品SKU ID不能为空")
    private Long skuId;

    /**
     * 操作 0减少 1增加
     */
    @ApiModelProperty(value = "增加/减少库存,0减少;1增加", example = "1",required=true)
    @NotNull(message = "操作不能为空")
    private Integer type;

    /**
     * 手动操作库存数量
     */
    @ApiModelProperty(value = "库存数量", example = "1",required=true)
    @NotNull(message = "库存数量不能为空")
    @Min(1)
    @Max(99999)
    private int inventory;
}
