/*
 * Member detail view: name, mobile number, sex as text, birthday, and the ids of the member's
 * gasoline and diesel cards.
 */
package com.brivitra.merchantapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel("会员详情")
@Data
public class MbrDetailResponse {

    @ApiModelProperty(value = "姓名", example = "张三")
    private String name;

    @ApiModelProperty(value = "手机号", example = "13800000000")
    private String mobile;

    /**
     * Sex is a display string here, unlike the numeric code in MbrListResponse.
     */
    @ApiModelProperty(value = "性别", example = "男")
    private String sex;

    @ApiModelProperty(value = "生日", example = "1990-01-01")
    private Date birthday;

    @ApiModelProperty(value = "汽油卡ID", example = "1")
    private Long gasCardId;

    @ApiModelProperty(value = "柴油卡ID", example = "2")
    private Long dieselCardId;
}
