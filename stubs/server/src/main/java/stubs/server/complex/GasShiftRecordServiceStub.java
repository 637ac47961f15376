package stubs.server.complex;

import com.brivitra.complexserver.gaswork.mvc.service.GasShiftRecordService;
import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasShiftRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasShiftRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftCountDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftScoreCountDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordExportDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordListDTO;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's GasShiftRecordService: a merchant's settled shifts (table
 * "gasShiftRecords"), each from its start to the moment it was settled. Their figures come from the
 * merchant's paid orders of that window: consumptions with their refunds and discounts, and
 * recharges with their gifts, by pay entry and card kind; points given by recharges and used by
 * consumptions.
 */
@RestController
public class GasShiftRecordServiceStub implements GasShiftRecordService {

    private final Store.Table<GasShiftRow> shifts;
    private final Store.Table<OrderRow> orders;

    public GasShiftRecordServiceStub(Store store) {
        shifts = store.table("gasShiftRecords", GasShiftRow.class);
        orders = store.table("orders", OrderRow.class);
    }

    @Override
    public Result<Date> getShiftsDate(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(shifts.stream().filter(s -> s.getMerchantId().equals(merchantId))
                .map(GasShiftRow::getEndTime).max(Comparator.naturalOrder()).orElse(null));
    }

    @Override
    public Result saveShiftRecord(@RequestBody SaveGasShiftRecordCommand command) {
        GasShiftRow shift = new GasShiftRow();
        shift.setMerchantId(command.getMerchantId());
        shift.setStartTime(command.getStartDate());
        // The shift ends at the moment it is saved, so its figures cover orders paid from the
        // command's start date up to now.
        shift.setEndTime(new Date());
        return ResultUtils.success(shifts.save(shift).getId());
    }

    @Override
    public Result<GasShiftsRecordListDTO> shiftRecordList(@RequestBody GasShiftRecordListCondition condition) {
        List<GasShiftRow> matching = matching(condition);
        List<GasShiftsRecordDTO> records = matching.stream().map(s -> {
            GasShiftsRecordDTO record = record(figures(s));
            record.setShiftRecordId(s.getId());
            record.setStartTime(s.getStartTime());
            record.setEndTime(s.getEndTime());
            return record;
        }).collect(Collectors.toList());
        GasShiftsRecordListDTO dto = new GasShiftsRecordListDTO();
        dto.setPageResponse(Store.page(records, condition.getPageNO(), condition.getPageSize()));
        // The summary totals every matching shift, not only the page shown.
        dto.setGasShiftsRecordDTO(record(collect(matching, condition)));
        return ResultUtils.success(dto);
    }

    @Override
    public Result<GasShiftsRecordExportDTO> exportRecord(@PathVariable("merchantId") Long merchantId, @PathVariable("shiftRecordId") Long shiftRecordId) {
        GasShiftRow shift = shifts.get(shiftRecordId);
        if (shift == null || !shift.getMerchantId().equals(merchantId)) {
            return ResultUtils.error("", "班结记录不存在");
        }
        return ResultUtils.success(figures(shift));
    }

    @Override
    public Result<GasShiftsRecordExportDTO> exportCollect(@RequestBody GasShiftRecordListCondition condition) {
        return ResultUtils.success(collect(matching(condition), condition));
    }

    /**
     * The merchant's shifts that started from the condition's start and ended by its end, the
     * latest first.
     */
    private List<GasShiftRow> matching(GasShiftRecordListCondition c) {
        // A shift matches only when it lies wholly inside the condition's dates, and the
        // newest-ended shift comes first, which also orders the pages.
        return shifts.stream().filter(s -> s.getMerchantId().equals(c.getMerchantId())
                && (c.getStartDate() == null || !s.getStartTime().before(c.getStartDate()))
                && (c.getEndDate() == null || !s.getEndTime().after(c.getEndDate())))
                .sorted(Comparator.comparing(GasShiftRow::getEndTime).reversed()).collect(Collectors.toList());
    }

    /**
     * The figures of all the shifts together, over the condition's dates.
     */
    private GasShiftsRecordExportDTO collect(List<GasShiftRow> shifts, GasShiftRecordListCondition condition) {
        GasShiftsRecordExportDTO all = new GasShiftsRecordExportDTO();
        all.setStartTime(condition.getStartDate());
        all.setEndTime(condition.getEndDate());
        all.setGasShiftCounts(new ArrayList<>());
        all.setGasShiftScoreCounts(new ArrayList<>());
        for (GasShiftRow shift : shifts) {
            GasShiftsRecordExportDTO one = figures(shift);
            all.getGasShiftCounts().addAll(one.getGasShiftCounts());
            all.getGasShiftScoreCounts().addAll(one.getGasShiftScoreCounts());
        }
        return all;
    }

    private GasShiftsRecordExportDTO figures(GasShiftRow shift) {
        List<OrderRow> paid = paidOrders(orders, shift.getMerchantId(), shift.getStartTime(), shift.getEndTime());
        GasShiftsRecordExportDTO dto = new GasShiftsRecordExportDTO();
        dto.setStartTime(shift.getStartTime());
        dto.setEndTime(shift.getEndTime());
        // There is one count per pair of pay entry and card spec id, in the order each pair first
        // appears among the paid orders, which follow order ids.
        dto.setGasShiftCounts(paid.stream().collect(Collectors.groupingBy(o -> Arrays.asList(o.getPayEntry(), o.getMbrCardSpecId()), LinkedHashMap::new, Collectors.toList()))
                .values().stream().map(GasShiftRecordServiceStub::count).collect(Collectors.toList()));
        GasShiftScoreCountDTO score = new GasShiftScoreCountDTO();
        // Points given are summed from recharges of gift type 1, whose gift content holds the
        // points; a gift type 0 content is an amount and is summed in count instead.
        score.setScoreTotal(paid.stream().filter(o -> o.getType() == OrderTypeEnum.RECHARGE.value && Integer.valueOf(1).equals(o.getGiftType()))
                .mapToLong(o -> Long.parseLong(o.getGiftContent())).sum());
        score.setConsumeScoreTotal(paid.stream().filter(o -> o.getType() == OrderTypeEnum.CONSUMER.value && o.getUsedScore() != null)
                .mapToLong(OrderRow::getUsedScore).sum());
        dto.setGasShiftScoreCounts(new ArrayList<>(Arrays.asList(score)));
        return dto;
    }

    /**
     * The figures of the orders of one pay entry and card kind.
     */
    private static GasShiftCountDTO count(List<OrderRow> group) {
        List<OrderRow> consumed = group.stream().filter(o -> o.getType() == OrderTypeEnum.CONSUMER.value).collect(Collectors.toList());
        List<OrderRow> discounted = consumed.stream().filter(o -> o.getDiscountAmount() != null && o.getDiscountAmount().signum() > 0).collect(Collectors.toList());
        List<OrderRow> recharged = group.stream().filter(o -> o.getType() == OrderTypeEnum.RECHARGE.value).collect(Collectors.toList());
        GasShiftCountDTO count = new GasShiftCountDTO();
        count.setPayEntry(group.get(0).getPayEntry());
        count.setCardSpecId(group.get(0).getMbrCardSpecId());
        count.setTotalAmount(sum(consumed, OrderRow::getAmount));
        count.setRealAmountTotal(sum(consumed, OrderRow::getRealPayAmount));
        count.setTotalCount(consumed.size());
        count.setRefundTotalAmount(sum(consumed, OrderServiceStub::refunded));
        count.setRefundTotalCount(consumed.stream().mapToInt(o -> o.getRefundOrders().size()).sum());
        count.setDiscountTotalAmount(sum(discounted, OrderRow::getDiscountAmount));
        count.setDiscountTotalCount(discounted.size());
        count.setRechargeTotalAmount(sum(recharged, OrderRow::getAmount));
        count.setRechargeTotalCount(recharged.size());
        count.setRechargeGiftTotalAmount(sum(recharged.stream().filter(o -> Integer.valueOf(0).equals(o.getGiftType())).collect(Collectors.toList()),
                o -> new BigDecimal(o.getGiftContent())));
        return count;
    }

    /**
     * The totals of a shift's figures (or of several shifts' figures together).
     */
    private static GasShiftsRecordDTO record(GasShiftsRecordExportDTO figures) {
        List<GasShiftCountDTO> counts = figures.getGasShiftCounts();
        GasShiftsRecordDTO record = new GasShiftsRecordDTO();
        record.setTotalAmount(sum(counts, GasShiftCountDTO::getTotalAmount));
        record.setRealAmountTotal(sum(counts, GasShiftCountDTO::getRealAmountTotal));
        record.setRefundTotalAmount(sum(counts, GasShiftCountDTO::getRefundTotalAmount));
        record.setDiscountTotalAmount(sum(counts, GasShiftCountDTO::getDiscountTotalAmount));
        record.setRechargeTotalAmount(sum(counts, GasShiftCountDTO::getRechargeTotalAmount));
        record.setRechargeGiftTotalAmount(sum(counts, GasShiftCountDTO::getRechargeGiftTotalAmount));
        // The long sums are narrowed to int here.
        record.setGiftScoreTotal((int) figures.getGasShiftScoreCounts().stream().mapToLong(GasShiftScoreCountDTO::getScoreTotal).sum());
        record.setConsumeScoreTotal((int) figures.getGasShiftScoreCounts().stream().mapToLong(GasShiftScoreCountDTO::getConsumeScoreTotal).sum());
        return record;
    }

    /**
     * The merchant's paid orders (also those refunded since) with a pay time in the window, both
     * ends included.
     */
    static List<OrderRow> paidOrders(Store.Table<OrderRow> orders, Long merchantId, Date from, Date to) {
        return orders.stream().filter(o -> o.getMerchantId().equals(merchantId) && o.paid() && o.getPayTime() != null
                && !o.getPayTime().before(from) && !o.getPayTime().after(to)).collect(Collectors.toList());
    }

    static <T> BigDecimal sum(Collection<T> rows, Function<T, BigDecimal> amount) {
        return rows.stream().map(amount).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
