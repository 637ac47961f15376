package stubs.server.complex;

import com.brivitra.complexserver.order.mvc.service.OrderService;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's OrderService: the seeded orders, with their merchant, staff member
 * and member joined in.
 */
@RestController
public class OrderServiceStub implements OrderService {

    private final Store.Table<OrderRow> orders;
    private final Store.Table<MerInfoDTO> merchants;
    private final Store.Table<StaffDTO> staff;
    private final Store.Table<Mbr> members;

    public OrderServiceStub(Store store) {
        orders = store.table("orders", OrderRow.class);
        merchants = store.table("merchants", MerInfoDTO.class);
        staff = store.table("staff", StaffDTO.class);
        members = store.table("members", Mbr.class);
    }

    @Override
    public Result<OrderDetailDTO> getDetail(@PathVariable("orderId") Long orderId) {
        OrderRow order = orders.get(orderId);
        if (order == null) {
            return ResultUtils.error("", "订单不存在");
        }
        OrderDetailDTO detail = copy(order, new OrderDetailDTO());
        detail.setPayEntryText(order.getPayEntry() == null ? null : PayEntryEnum.of(order.getPayEntry()).name);
        MerInfoDTO merchant = merchants.get(order.getMerchantId());
        detail.setMerchant(merchant == null ? null : copy(merchant, new OrderDetailDTO.MerchantDTO()));
        StaffDTO opStaff = staff.get(order.getOpStaffId());
        detail.setOpStaff(opStaff == null ? null : copy(opStaff, new OrderDetailDTO.StaffDTO()));
        detail.setTotalRefundAmount(order.getRefundOrders().isEmpty() ? null : refunded(order));
        if (order.getMbrId() != null) {
            OrderDetailDTO.MemberConsumptiveInfoDTO info = copy(order, new OrderDetailDTO.MemberConsumptiveInfoDTO());
            info.setId(order.getMbrId());
            Mbr member = members.get(order.getMbrId());
            info.setName(member == null ? null : member.getName());
            detail.setMemberConsumptiveInfo(info);
        }
        return ResultUtils.success(detail);
    }

    @Override
    public Result<OrderDTO> getByOrderNumber(@PathVariable("orderNumber") String orderNumber) {
        OrderRow order = findByNumber(orderNumber);
        return order == null ? ResultUtils.error("", "订单不存在") : ResultUtils.success(copy(order, new OrderDTO()));
    }

    OrderRow findByNumber(String orderNumber) {
        return orders.stream().filter(o -> o.getOrderNumber().equals(orderNumber)).findFirst().orElse(null);
    }

    /**
     * The sum of the order's refunds so far.
     */
    static BigDecimal refunded(OrderRow order) {
        return order.getRefundOrders().stream().map(OrderDetailDTO.OrderRefundDTO::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static <T> T copy(Object source, T target) {
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
