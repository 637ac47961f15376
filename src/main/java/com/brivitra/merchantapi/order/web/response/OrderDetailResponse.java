/*
 * Holds the data of one order's detail view that the merchant API returns to clients. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the Swagger annotations document
 * each field. Flat order fields sit beside nested merchant, staff, goods, refund and
 * member-consumption objects. The member-consumption object in turn nests a single coupon. No
 * field is validated or computed here, so whoever builds the response must fill every value.
 */
package com.brivitra.merchantapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单详情模型。
 * 1. 加油站行业中详情返回 {@link #opStaff} 属性值为 加油员 信息。
 * 2. 加油站行业中详情返回 {@link #goodsList} 属性值为 油品 信息。
 */
@ApiModel("订单详情模型")
@Data
public class OrderDetailResponse {
  @ApiModelProperty(value = "订单ID", required = true, example = "1")
  private Long id;

  @ApiModelProperty("订单类型，1 充值；2 消费。")
  private Integer type;

  @ApiModelProperty("订单所属商户ID")
  private Long merchantId;

  @ApiModelProperty("订单编号，对于订单唯一")
  private String orderNumber;

  @ApiModelProperty("外部订单编号，是该订单访问的支付通道使用的订单编号")
  private String outOrderNumber;

  /**
   * allowableValues only limits what the generated docs list; the Integer field itself accepts any
   * value, including null.
   */
  @ApiModelProperty(value = "状态。0 未支付；1 支付成功；2 支付中；3 部分退款；4 全额退款；5 已撤销（暂定已关闭同此状态）", example = "0", allowableValues = "0,1,2,3,4,5")
  private Integer status;

  /**
   * Money fields use BigDecimal in yuan, so a value such as 0.01 is held exactly rather than as a
   * binary floating-point approximation.
   */
  @ApiModelProperty(value = "金额，单位：元", example = "0.01")
  private BigDecimal amount;

  @ApiModelProperty(value = "实际支付金额，单位：元", example = "0.01")
  private BigDecimal realPayAmount;

  @ApiModelProperty(value = "优惠金额，单位：元", example = "0.01")
  private BigDecimal discountAmount;

  @ApiModelProperty("支付时间")
  private Date payTime;

  @ApiModelProperty("操作员的ID")
  private Long opStaffId;

  @ApiModelProperty(value = "支付入口。0 微信；1 支付宝", allowableValues = "0,1", example = "0")
  private Integer payEntry;

  /**
   * Unlike its neighbours this field has no ApiModelProperty, so Lombok still generates its
   * accessors but the docs give it no description.
   */
  private String payEntryText;

  @ApiModelProperty("支付通道。暂时未定义还。")
  private Integer payChannel;

  @ApiModelProperty("支付类型。1 B扫C支付；2 C扫B支付。")
  private Integer payType;

  @ApiModelProperty("支付终端。暂时未定义。")
  private Integer payTerminal;

  @ApiModelProperty("订单关联的二维码ID")
  private Long qrcodeId;

  @ApiModelProperty("支付订单的会员ID")
  private Long memberId;

  @ApiModelProperty("支付订单的会员卡ID")
  private Long mbrCardId;

  @ApiModelProperty("充值规则ID")
  private Long storedRechargeRuleId;

  @ApiModelProperty("退款总金额，单位：元")
  private BigDecimal totalRefundAmount;

  /**
   * The refunded total and the refundable amount are set independently; nothing in this class
   * keeps them consistent with amount.
   */
  @ApiModelProperty("可退款金额，单位：元")
  private BigDecimal returnableAmount;

  @ApiModelProperty("订单所属商户信息")
  private MerchantResponse merchant;

  @ApiModelProperty("下单操作员信息")
  private StaffResponse opStaff;

  @ApiModelProperty("订单所属商品信息列表")
  private List<GoodsResponse> goodsList;

  @ApiModelProperty("当前订单的所有退款订单")
  private List<RefundOrderResponse> refundOrders;

  /**
   * The documented property name follows this field name, suffix included, through its generated
   * getter.
   */
  @ApiModelProperty(value = "会员消费信息")
  private MemberConsumptionResponse memberConsumptionResponse;

  @ApiModel("会员消费信息")
  @Data
  public static class MemberConsumptionResponse {
    @ApiModelProperty("会员名称")
    private String name;
    @ApiModelProperty("会员手机号")
    private String mobile;
    @ApiModelProperty("本次使用的积分")
    private Integer usedScore;
    @ApiModelProperty("本次使用的优惠券ID")
    private Long usedCouponId;
    /**
     * Despite the plural name, this holds one CouponResponse, not a list.
     */
    @ApiModelProperty("卡券信息")
    private CouponResponse coupons;

  }

  @ApiModel("卡券信息")
  @Data
  public static class CouponResponse {

    @ApiModelProperty("卡券ID")
    private Long id;

    @ApiModelProperty("卡券编号")
    private String couponNumber;

    @ApiModelProperty("卡券名称")
    private String name;

  }

  @ApiModel("订单商品信息")
  @Data
  public static class GoodsResponse {
    /**
     * The id here is the SKU's id, not the id of the order or of a parent product.
     */
    @ApiModelProperty("商品SKU ID（SKU是商品的细分）")
    private Long id;

    @ApiModelProperty("商品名称（加油站行业为油品）")
    private String skuName;
  }

  @ApiModel("下单职工信息")
  @Data
  public static class StaffResponse {
    @ApiModelProperty("职工显示名。例如加油站行业，此值为加油员名称。")
    private String realname;
    @ApiModelProperty("职工手机号")
    private String mobilePhone;
  }

  @ApiModel("订单所属商户信息")
  @Data
  public static class MerchantResponse {
    @ApiModelProperty("商户名称，根据不同行业可能不同，比如加油站行业，该值为油站名称")
    private String name;
    @ApiModelProperty("联系人名称")
    private String contactName;
    @ApiModelProperty("联系人电话")
    private String contactMobile;
  }
}
