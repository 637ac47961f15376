package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for complex-server's API: an order with its merchant, staff, goods, refunds and member consumption (amounts in yuan).
 */
@Data
public class OrderDetailDTO {

    private Long id;

    private Integer type;

    private Long merchantId;

    private String orderNumber;

    private String outOrderNumber;

    private Integer status;

    private BigDecimal amount;

    private BigDecimal realPayAmount;

    private BigDecimal discountAmount;

    private Date payTime;

    private Long opStaffId;

    private Integer payEntry;

    private String payEntryText;

    private Integer payChannel;

    private Integer payType;

    private Integer payTerminal;

    private Long qrcodeId;

    private Long mbrCardId;

    private Long storedRechargeRuleId;

    /**
     * The sum of the refunds so far; null when none.
     */
    private BigDecimal totalRefundAmount;

    private MerchantDTO merchant;

    private StaffDTO opStaff;

    private List<GoodsDTO> goodsList;

    private List<OrderRefundDTO> refundOrders;

    /**
     * Null when no member paid the order.
     */
    private MemberConsumptiveInfoDTO memberConsumptiveInfo;

    @Data
    public static class MerchantDTO {
        private String name;
        private String contactName;
        private String contactMobile;
    }

    @Data
    public static class StaffDTO {
        private String realname;
        private String mobilePhone;
    }

    @Data
    public static class GoodsDTO {
        /**
         * The SKU's id.
         */
        private Long id;
        private String skuName;
    }

    @Data
    public static class OrderRefundDTO {
        private Long id;
        /**
         * The refund's own number.
         */
        private String orderNumber;
        private BigDecimal amount;
        private Date refundTime;
        private Long opStaffId;
    }

    @Data
    public static class MemberConsumptiveInfoDTO {
        /**
         * The member's id.
         */
        private Long id;
        private String name;
        private String mobile;
        private Integer usedScore;
        private Long usedCouponId;
        /**
         * The coupon used, if any.
         */
        private CouponDTO coupons;
    }

    @Data
    public static class CouponDTO {
        private Long id;
        private String couponNumber;
        private String name;
    }
}
