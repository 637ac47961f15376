/*
 * Holds the fields of an asynchronous Unipay transaction callback and declares bean-validation
 * limits on them. Identifiers, the nonce and the signature must be present and are capped in
 * length. Money amounts are capped at 99999.99 yuan, and only the transaction fee has a minimum.
 * Lombok generates the accessors, and Jackson reads payTime from text in GMT+8.
 */
package com.brivitra.merchantapi.order.web.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 * Unipay交易单回调参数
 **/
@Data
@ApiModel
public class UnipayAsyncCallbackRequest {

    @NotNull(message = "appid未返回")
    @Length(max = 64,message = "appid不能超过64个字符")
    private String appid;

    @NotNull(message = "商户号必须传入")
    @Length(max = 32,message = "merchantNo不能超过32个字符")
    private String merchantNo;

    @NotNull(message = "签名随机字符串未返回")
    @Length(max = 128,message = "签名随机字符串不能超过128个字符")
    private String nonceStr;

    @NotNull(message = "sign未返回")
    @Length(max = 128,message = "sign不能超过128个字符")
    private String sign;

    /**
     * The status is kept as text, so any non-null value passes validation; the codes 1 to 6 listed
     * for it are not checked here.
     */
    @NotNull(message = "status未返回")
    @ApiModelProperty(value = "交易状态，1：待支付；2：支付中；3：支付成功；4：支付失败；5：取消；6：关闭",required = true)
    private String status;

    @NotNull(message = "transactionNumber未返回")
    @ApiModelProperty(value = "unipay交易单号",required = true,example = "2019567456534345345")
    private String transactionNumber;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @ApiModelProperty(value = "支付时间，格式yyyy-MM-dd HH:mm:ss")
    private Date payTime;

    @NotNull(message = "transactionFee未返回")
    @DecimalMax(value = "99999.99",message = "transactionFee不能超过99999.99")
    @DecimalMin(value = "0.01",message = "transactionFee不能小于0.01")
    @ApiModelProperty(value = "发起交易的金额，单位：元",required = true)
    private BigDecimal transactionFee;

    /**
     * This field and the two amounts after it may be null and have no minimum, so zero or a
     * negative amount passes; only the 99999.99 cap applies.
     */
    @DecimalMax(value = "99999.99",message = "discountFee不能超过99999.99")
    @ApiModelProperty(value = "优惠金额")
    private BigDecimal discountFee;

    @DecimalMax(value = "99999.99",message = "realPayFee不能超过99999.99")
    @ApiModelProperty(value = "用户实际付款金额")
    private BigDecimal realPayFee;

    @DecimalMax(value = "99999.99",message = "paidInFee不能超过99999.99")
    @ApiModelProperty(value = "商户到账金额")
    private BigDecimal paidInFee;

    @NotNull(message = "outOrderNumber未返回")
    @Length(max = 32,message = "outOrderNumber不能超过32个字符")
    @ApiModelProperty(value = "行业订单编号",required = true,example = "887870885503569920")
    private String outOrderNumber;

    /**
     * Only the presence of payEntry is checked; a code outside 0, 1 and 3 still passes validation.
     */
    @NotNull(message = "payEntry未返回")
    @ApiModelProperty(value = "支付入口，0：微信支付；1：支付宝；3：翼支付；",required = true)
    private Integer payEntry;

}
