package stubs.server.complex;

import com.brivitra.complexserver.order.mvc.service.OrderStatisticsService;
import com.brivitra.complexserver.order.mvc.service.condition.FindConsumedOrderCondition;
import com.brivitra.complexserver.order.mvc.service.condition.FindRechargeOrderConidtion;
import com.brivitra.complexserver.order.mvc.service.condition.SumOrderAmountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderRechargeDTO;
import com.brivitra.complexserver.order.mvc.service.dto.SumConsumerOrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.SumRechargeDTO;
import com.brivitra.dream.common.enums.MbrCardSpecEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's OrderStatisticsService: pages and sums over the merchant's orders
 * that match the filters, the latest paid first (unpaid ones before them). Sums count paid orders
 * only (paid, partly or fully refunded).
 */
@RestController
public class OrderStatisticsServiceStub implements OrderStatisticsService {

    private final Store.Table<OrderRow> orders;
    private final Store.Table<Mbr> members;

    public OrderStatisticsServiceStub(Store store) {
        orders = store.table("orders", OrderRow.class);
        members = store.table("members", Mbr.class);
    }

    @Override
    public Result<PageResponse<OrderDTO>> findConsumedOrders(@RequestBody FindConsumedOrderCondition condition) {
        List<OrderDTO> items = consumed(condition).map(o -> OrderServiceStub.copy(o, new OrderDTO())).collect(Collectors.toList());
        return ResultUtils.success(Store.page(items, condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<PageResponse<OrderRechargeDTO>> findRechargeOrders(@RequestBody FindRechargeOrderConidtion condition) {
        List<OrderRechargeDTO> items = recharged(condition).map(o -> OrderServiceStub.copy(o, new OrderRechargeDTO())).collect(Collectors.toList());
        return ResultUtils.success(Store.page(items, condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<BigDecimal> sumOrderAmount(@RequestBody SumOrderAmountCondition condition) {
        Integer sumType = condition.getSumType();
        return ResultUtils.success(sum(orders.stream().filter(o -> o.getMerchantId().equals(condition.getMerchantId())
                && o.getType().equals(condition.getType()) && o.paid()
                && within(o.getPayTime(), condition.getPayTimeStart(), condition.getPayTimeEnd())
                && (sumType == null || sumType < 2 || (sumType == 2) == (o.getMbrId() != null))), OrderRow::getRealPayAmount));
    }

    @Override
    public Result<SumConsumerOrderDTO> sumConsumerOrder(@RequestBody FindConsumedOrderCondition condition) {
        List<OrderRow> paid = consumed(condition).filter(OrderRow::paid).collect(Collectors.toList());
        SumConsumerOrderDTO dto = new SumConsumerOrderDTO();
        dto.setOrderNum((long) paid.size());
        dto.setOrderTotalAmount(sum(paid.stream(), OrderRow::getAmount));
        dto.setDiscountPrice(sum(paid.stream(), OrderRow::getDiscountAmount));
        dto.setRefundAmount(sum(paid.stream(), OrderServiceStub::refunded));
        dto.setPaidIn(sum(paid.stream(), OrderRow::getRealPayAmount).subtract(dto.getRefundAmount()));
        dto.setChargeAmount(paid.stream().filter(o -> Integer.valueOf(PayEntryEnum.MBR_CARD.value).equals(o.getPayEntry()) && o.getMbrCardSpecId() != null)
                .collect(Collectors.groupingBy(o -> MbrCardSpecEnum.getMbrCardSpecEnum(o.getMbrCardSpecId().intValue()).name,
                        Collectors.reducing(BigDecimal.ZERO, OrderRow::getRealPayAmount, BigDecimal::add))));
        dto.setStoredValueBalance(storedValueBalance(condition.getMerchantId()));
        return ResultUtils.success(dto);
    }

    @Override
    public Result<SumRechargeDTO> sumRechargeOrder(@RequestBody FindRechargeOrderConidtion condition) {
        List<OrderRow> paid = recharged(condition).filter(OrderRow::paid).collect(Collectors.toList());
        SumRechargeDTO dto = new SumRechargeDTO();
        dto.setRealStorageAmount(sum(paid.stream(), OrderRow::getAmount));
        dto.setGiftAmount(sum(paid.stream().filter(o -> Integer.valueOf(0).equals(o.getGiftType())), o -> new BigDecimal(o.getGiftContent())));
        dto.setTotalAmount(dto.getRealStorageAmount().add(dto.getGiftAmount()));
        dto.setStoredValueBalance(storedValueBalance(condition.getMerchantId()));
        return ResultUtils.success(dto);
    }

    private Stream<OrderRow> consumed(FindConsumedOrderCondition c) {
        int statuses = c.getStatusFilter() == null ? 63 : c.getStatusFilter();
        return newestFirst(OrderTypeEnum.CONSUMER, c.getMerchantId(), c.getOrderNumberFilter(), c.getPayTimeStart(), c.getPayTimeEnd())
                .filter(o -> (o.getStatus() & statuses) != 0
                        && (c.getStaffId() == null || c.getStaffId().equals(o.getOpStaffId()))
                        && (c.getPayEntry() == null || c.getPayEntry().equals(o.getPayEntry())));
    }

    private Stream<OrderRow> recharged(FindRechargeOrderConidtion c) {
        return newestFirst(OrderTypeEnum.RECHARGE, c.getMerchantId(), c.getOrderNumberFilter(), c.getPayTimeStart(), c.getPayTimeEnd())
                .filter(o -> (c.getMobile() == null || c.getMobile().isEmpty() || c.getMobile().equals(o.getMobile()))
                        && (c.getCardSpecId() == null || c.getCardSpecId().equals(o.getMbrCardSpecId())));
    }

    private Stream<OrderRow> newestFirst(OrderTypeEnum type, Long merchantId, String numberPart, Date from, Date to) {
        return orders.stream().filter(o -> o.getType() == type.value && o.getMerchantId().equals(merchantId)
                && (numberPart == null || o.getOrderNumber().contains(numberPart))
                && (from == null && to == null || within(o.getPayTime(), from, to)))
                .sorted(Comparator.comparing(OrderRow::getPayTime, Comparator.nullsFirst(Comparator.<Date>reverseOrder())));
    }

    /**
     * Whether the moment lies in the range, both ends included; a null end leaves that side open.
     */
    private static boolean within(Date moment, Date from, Date to) {
        return moment != null && (from == null || !moment.before(from)) && (to == null || !moment.after(to));
    }

    private static BigDecimal sum(Stream<OrderRow> rows, Function<OrderRow, BigDecimal> amount) {
        return rows.map(amount).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * What the merchant's members hold on their cards.
     */
    private BigDecimal storedValueBalance(Long merchantId) {
        return members.stream().filter(m -> merchantId.equals(m.getMerchantId()) && m.getTotalBalance() != null)
                .map(Mbr::getTotalBalance).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
