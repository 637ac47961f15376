/*
 * Describes one points redemption: the pickup code, the goods, the points spent, the member, the
 * redemption status, and the exchange and verification times.
 */
package com.brivitra.merchantapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel
public class MbrScoreExchangeRecordResponse {

    @ApiModelProperty(value = "兑换记录ID", example = "1")
    private Long id;

    /**
     * As documented, the code is masked, with asterisks over its middle four characters.
     */
    @ApiModelProperty(value = "提货码,中间四位以*代替", example = "1234****9123")
    private String code;

    @ApiModelProperty(value = "商品名称", example = "洗碗机")
    private String goodsName;

    @ApiModelProperty(value = "兑换所用积分", example = "100")
    private Integer score;

    @ApiModelProperty(value = "会员姓名", example = "张三")
    private String memberName;

    @ApiModelProperty(value = "会员手机号", example = "13800000000")
    private String mobile;

    /**
     * 0 means not redeemed and 1 means redeemed, the same codes the status filter of
     * QueryMbrScoreExchangeRecordRequest uses.
     */
    @ApiModelProperty(value = "核销状态 0:未核销 1:已核销", example = "0")
    private Integer status;

    @ApiModelProperty(value = "兑换时间")
    private Date exchangeTime;

    @ApiModelProperty(value = "核销时间")
    private Date verificationTime;
}
