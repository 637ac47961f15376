/*
 * Reports stored-value totals for member card accounts, namely the remaining balance and the total
 * amount stored, both as exact decimals.
 */
package com.brivitra.merchantapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel
@Data
public class MbrCardAccountCountResponse {

    @ApiModelProperty(value = "储值余额", example = "100.00")
    private BigDecimal balance;

    @ApiModelProperty(value = "储值总额", example = "500.00")
    private BigDecimal totalAmount;
}
