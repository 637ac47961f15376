/*
 * One row of the member list: id, name and mobile, a coded sex, birthday, balance, points and
 * registration time.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel("会员列表")
@Data
public class MbrListResponse {

    @ApiModelProperty(value = "会员id", example = "1")
    private Long id;

    @ApiModelProperty(value = "姓名", example = "张三")
    private String name;

    @ApiModelProperty(value = "手机号", example = "13800000000")
    private String mobile;

    /**
     * Numeric code: 0 unknown, 1 male, 2 female, whereas MbrDetailResponse carries sex as text.
     */
    @ApiModelProperty(value = "性别 0 未知 1 男 2 女", example = "1")
    private Integer sex;

    @ApiModelProperty(value = "生日", example = "1990-01-01")
    private Date birthday;

    /**
     * BigDecimal keeps money amounts exact, while points are whole numbers held in a Long.
     */
    @ApiModelProperty(value = "可用余额", example = "100.00")
    private BigDecimal totalBalance;

    @ApiModelProperty(value = "可用积分", example = "100")
    private Long availableScore;

    @ApiModelProperty(value = "注册时间", example = "2018-11-11 12:12:12")
    private Date registerTime;
}
