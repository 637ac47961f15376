package stubs.server.complex;

import com.brivitra.complexserver.order.mvc.service.PaymentService;
import com.brivitra.complexserver.order.mvc.service.command.RefundCommand;
import com.brivitra.complexserver.order.mvc.service.command.UnipayAsyncCallbackCommand;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's PaymentService: marks an unpaid order paid with unipay's result,
 * and records refunds of a paid order up to what its payer paid.
 */
@RestController
public class PaymentServiceStub implements PaymentService {

    private final Store store;
    private final OrderServiceStub orderService;

    public PaymentServiceStub(Store store, OrderServiceStub orderService) {
        this.store = store;
        this.orderService = orderService;
    }

    @Override
    public Result<Boolean> asyncPayCallback(@RequestBody UnipayAsyncCallbackCommand command) {
        OrderRow order = orderService.findByNumber(command.getOutOrderNumber());
        if (order == null) {
            return ResultUtils.error("", "订单不存在");
        }
        if (order.getStatus() != OrderStatusEnum.UNPAID.value && order.getStatus() != OrderStatusEnum.PAYING.value) {
            return ResultUtils.error("", "订单不是待支付状态");
        }
        order.setStatus(OrderStatusEnum.PAY_SUCCESS.value);
        order.setOutOrderNumber(command.getTransactionNumber());
        order.setPayEntry(command.getPayEntry());
        order.setPayTime(command.getPayTime() == null ? new Date() : command.getPayTime());
        order.setDiscountAmount(command.getDiscountFee() == null ? BigDecimal.ZERO : command.getDiscountFee());
        order.setRealPayAmount(command.getRealPayFee() == null ? command.getTransactionFee() : command.getRealPayFee());
        return ResultUtils.success(true);
    }

    @Override
    public Result<Boolean> refund(@RequestBody RefundCommand command) {
        OrderRow order = orderService.findByNumber(command.getOrderNumber());
        if (order == null || !order.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "订单不存在");
        }
        if (order.getStatus() != OrderStatusEnum.PAY_SUCCESS.value && order.getStatus() != OrderStatusEnum.PART_REFUND.value) {
            return ResultUtils.error("", "订单不可退款");
        }
        BigDecimal refundable = order.getRealPayAmount().subtract(OrderServiceStub.refunded(order));
        if (command.getAmount().compareTo(refundable) > 0) {
            return ResultUtils.error("", "退款金额超过可退款金额" + refundable);
        }
        OrderDetailDTO.OrderRefundDTO refund = new OrderDetailDTO.OrderRefundDTO();
        refund.setId(store.nextId());
        refund.setOrderNumber("TK" + refund.getId());
        refund.setAmount(command.getAmount());
        refund.setRefundTime(new Date());
        refund.setOpStaffId(command.getOpStaffId());
        order.getRefundOrders().add(refund);
        order.setStatus(command.getAmount().compareTo(refundable) == 0 ? OrderStatusEnum.FULL_REFUND.value : OrderStatusEnum.PART_REFUND.value);
        return ResultUtils.success(true);
    }
}
