package stubs.server.complex;

import com.brivitra.complexserver.gaswork.mvc.service.GasWorkRecordService;
import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasWorkRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasWorkRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordDetailDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordListDTO;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;
import stubs.server.merchant.GasProSkuRow;

/**
 * Stand-in for complex-server's GasWorkRecordService: attendants' handover records (table
 * "gasWorkRecords"), their figures taken when saved from the attendant's paid consumptions of the
 * work period: by oil product (litres at the product's price), by card kind of the paying member
 * card, and by pay entry.
 */
@RestController
public class GasWorkRecordServiceStub implements GasWorkRecordService {

    private final Store.Table<GasWorkRecordRow> records;
    private final Store.Table<OrderRow> orders;
    private final Store.Table<GasProSkuRow> skus;

    public GasWorkRecordServiceStub(Store store) {
        records = store.table("gasWorkRecords", GasWorkRecordRow.class);
        orders = store.table("orders", OrderRow.class);
        skus = store.table("gasProSkus", GasProSkuRow.class);
    }

    @Override
    public Result saveWorkRecord(@RequestBody SaveGasWorkRecordCommand command) {
        List<OrderRow> paid = GasShiftRecordServiceStub.paidOrders(orders, command.getMerchantId(), command.getStartDate(), command.getEndDate())
                .stream().filter(o -> o.getType() == OrderTypeEnum.CONSUMER.value && command.getStaffId().equals(o.getOpStaffId())).collect(Collectors.toList());
        GasWorkRecordDetailDTO detail = new GasWorkRecordDetailDTO();
        BeanUtils.copyProperties(command, detail);
        detail.setOrderAmount(GasShiftRecordServiceStub.sum(paid, OrderRow::getAmount));
        detail.setDiscountAmount(GasShiftRecordServiceStub.sum(paid, OrderRow::getDiscountAmount));
        detail.setRealPayAmount(GasShiftRecordServiceStub.sum(paid, OrderRow::getRealPayAmount));
        Map<Long, List<OrderRow>> bySku = new TreeMap<>();
        paid.forEach(o -> o.getGoodsList().forEach(g -> bySku.computeIfAbsent(g.getId(), id -> new ArrayList<>()).add(o)));
        detail.setProSkuCount(bySku.entrySet().stream().map(e -> {
            GasWorkRecordDetailDTO.ProSkuCount count = new GasWorkRecordDetailDTO.ProSkuCount();
            count.setProSkuId(e.getKey());
            count.setTotalAmount(GasShiftRecordServiceStub.sum(e.getValue(), OrderRow::getAmount));
            count.setQuantity(BigDecimal.valueOf(e.getValue().size()));
            GasProSkuRow sku = skus.get(e.getKey());
            count.setTotalCount(sku == null ? null : count.getTotalAmount().divide(sku.getPrice(), 0, RoundingMode.HALF_UP).intValue());
            return count;
        }).collect(Collectors.toList()));
        detail.setMbrCardSpec(command.getCardIdMap().entrySet().stream().map(e -> {
            List<OrderRow> byCard = paid.stream().filter(o -> Integer.valueOf(PayEntryEnum.MBR_CARD.value).equals(o.getPayEntry())
                    && e.getValue().contains(o.getMbrCardId())).collect(Collectors.toList());
            GasWorkRecordDetailDTO.MbrCardSpecCount count = new GasWorkRecordDetailDTO.MbrCardSpecCount();
            count.setCardSpecId(e.getKey());
            count.setTotalAmount(GasShiftRecordServiceStub.sum(byCard, OrderRow::getRealPayAmount));
            count.setQuantity(BigDecimal.valueOf(byCard.size()));
            return count;
        }).collect(Collectors.toList()));
        detail.setOrderCount(paid.stream().collect(Collectors.groupingBy(OrderRow::getPayEntry, TreeMap::new, Collectors.toList())).entrySet().stream().map(e -> {
            GasWorkRecordDetailDTO.OrderCount count = new GasWorkRecordDetailDTO.OrderCount();
            count.setPayEntry(e.getKey());
            count.setName(PayEntryEnum.of(e.getKey()).name);
            count.setTotalAmount(GasShiftRecordServiceStub.sum(e.getValue(), OrderRow::getRealPayAmount));
            count.setQuantity(BigDecimal.valueOf(e.getValue().size()));
            return count;
        }).collect(Collectors.toList()));
        GasWorkRecordRow row = new GasWorkRecordRow();
        row.setId(command.getWorkRecordId());
        row.setMerchantId(command.getMerchantId());
        row.setStaffId(command.getStaffId());
        row.setDetail(detail);
        records.save(row);
        return ResultUtils.success();
    }

    @Override
    public Result<PageResponse<GasWorkRecordListDTO>> workRecordList(@RequestBody GasWorkRecordListCondition c) {
        return ResultUtils.success(Store.page(records.stream().filter(r -> r.getMerchantId().equals(c.getMerchantId())
                && (c.getStaffId() == null || c.getStaffId().equals(r.getStaffId()))
                && (c.getStartDate() == null || !r.getDetail().getEndDate().before(c.getStartDate()))
                && (c.getEndDate() == null || !r.getDetail().getEndDate().after(c.getEndDate())))
                .sorted(Comparator.comparing((GasWorkRecordRow r) -> r.getDetail().getEndDate()).reversed()).map(r -> {
                    GasWorkRecordListDTO item = new GasWorkRecordListDTO();
                    BeanUtils.copyProperties(r.getDetail(), item);
                    item.setWorkRecordId(r.getId());
                    return item;
                }).collect(Collectors.toList()), c.getPageNO(), c.getPageSize()));
    }

    @Override
    public Result<GasWorkRecordDetailDTO> workRecordDetail(@PathVariable("merchantId") Long merchantId, @PathVariable("workRecordId") Long workRecordId) {
        GasWorkRecordRow row = records.get(workRecordId);
        if (row == null || !row.getMerchantId().equals(merchantId)) {
            return ResultUtils.error("", "交班记录不存在");
        }
        return ResultUtils.success(row.getDetail());
    }
}
