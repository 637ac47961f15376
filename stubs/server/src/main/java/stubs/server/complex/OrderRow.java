package stubs.server.complex;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.dream.common.enums.OrderStatusEnum;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for complex-server's order record: one row of the table "orders", a recharge or a
 * consumption of a merchant, amounts in yuan: the fields of OrderDTO (type 1 recharge, 2 consumption;
 * status 1 unpaid, 2 paid, 4 paying, 8 partly refunded, 16 fully refunded, 32 cancelled; payEntry
 * 0 WeChat, 1 Alipay, 3 Bestpay, 6 member card; opStaffId the attendant; mbrId null for a payer who
 * is no member) and what the stand-in keeps beside them. A paid order has a payTime; refunds are
 * kept in the order they were made.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderRow extends OrderDTO {

    /**
     * The member's card that paid (payEntry 6) or was recharged.
     */
    private Long mbrCardId;

    /**
     * The kind of that card: 1 gas card, 2 diesel card.
     */
    private Long mbrCardSpecId;

    /**
     * The member's mobile number at the time of the order.
     */
    private String mobile;

    private Integer usedScore;

    private Long usedCouponId;

    /**
     * Recharge gift: 0 money (giftContent in yuan), 1 points, 2 coupons.
     */
    private Integer giftType;

    private String giftContent;

    private String giftContentName;

    private Long qrcodeId;

    private Integer payChannel;

    /**
     * 1 the staff scans the payer, 2 the payer scans the station's code.
     */
    private Integer payType;

    private Integer payTerminal;

    private Long storedRechargeRuleId;

    /**
     * The SKUs sold (at a gas station the oil products): their id and name.
     */
    private List<OrderDetailDTO.GoodsDTO> goodsList = new ArrayList<>();

    private List<OrderDetailDTO.OrderRefundDTO> refundOrders = new ArrayList<>();

    /**
     * Paid: paid in full, or partly or fully refunded since.
     */
    public boolean paid() {
        return (getStatus() & (OrderStatusEnum.PAY_SUCCESS.value | OrderStatusEnum.PART_REFUND.value | OrderStatusEnum.FULL_REFUND.value)) != 0;
    }
}
