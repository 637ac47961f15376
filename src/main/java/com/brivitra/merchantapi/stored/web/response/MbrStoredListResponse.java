/*
 * Response row for one entry in a member's stored-value transaction list. Lombok @Data generates
 * its accessors, and Swagger documents each field.
 */
package com.brivitra.merchantapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel
@Data
public class MbrStoredListResponse {

    @ApiModelProperty("交易单号")
    private String tradeNumber;
    @ApiModelProperty("交易时间")
    private Date tradeTime;
    /**
     * Numeric transaction type code, shown in readable form by typeText.
     */
    @ApiModelProperty("交易类型")
    private Byte tradeType;
    @ApiModelProperty("交易类型文字")
    private String typeText;
    @ApiModelProperty("交易金额")
    private BigDecimal amount;
    @ApiModelProperty("赠送金额")
    private BigDecimal giftAmount;
}
