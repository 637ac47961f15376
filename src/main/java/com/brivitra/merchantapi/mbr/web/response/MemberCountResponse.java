/*
 * Holds member totals, yesterday's additions and the overall count, as boxed Integers that stay
 * null when unset.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MemberCountResponse {

    @ApiModelProperty(value = "昨日会员增加量", example = "12345")
    private Integer yesterdayMemberCount;
    @ApiModelProperty(value = "会员总量", example = "100000")
    private Integer memberCount;
}
