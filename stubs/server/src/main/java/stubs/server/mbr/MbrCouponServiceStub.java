package stubs.server.mbr;

import com.brivitra.mbrserver.api.coupon.mvc.service.MbrCouponService;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyCouponDetailCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyMbrCouponCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindCouponGetCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponCountCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.AnalysisCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponMarketingCountDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.FindCouponGetDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrCouponService: the merchants' coupons, and their marketing figures
 * computed from the members' records of taking and using them.
 */
@RestController
public class MbrCouponServiceStub implements MbrCouponService {

    private static final long DAY = 86400000L;

    private final Store store;
    private final Store.Table<MbrCouponDTO> coupons;
    private final Store.Table<CouponSkuRow> links;
    private final Store.Table<CouponRecordRow> records;

    public MbrCouponServiceStub(Store store) {
        this.store = store;
        coupons = store.table("mbrCoupons", MbrCouponDTO.class);
        links = store.table("couponHasSkus", CouponSkuRow.class);
        records = store.table("mbrCouponRecords", CouponRecordRow.class);
    }

    @Override
    public Result<MbrCouponDTO> save(@RequestBody MbrCouponSaveCommand command) {
        MbrCouponDTO coupon = new MbrCouponDTO();
        BeanUtils.copyProperties(command, coupon);
        return ResultUtils.success(answer(create(coupon)));
    }

    @Override
    public Result<PageResponse<MbrCouponDTO>> findCouponList(@RequestBody MbrCouponListCondition condition) {
        List<MbrCouponDTO> list = coupons.stream().map(this::answer)
                .filter(c -> c.getMerchantId().equals(condition.getMerchantId()) && !deleted(c))
                .filter(c -> condition.getName() == null || c.getName().contains(condition.getName()))
                .filter(c -> condition.getStatus() == null || condition.getStatus().equals(c.getStatus()))
                .collect(Collectors.toList());
        return ResultUtils.success(Store.page(list, condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<Void> update(@RequestBody ModifyMbrCouponCommand command) {
        MbrCouponDTO coupon = find(command.getMerchantId(), command.getCouponId(), null);
        if (coupon == null) {
            return ResultUtils.error("", "卡券不存在");
        }
        if (Byte.valueOf((byte) 1).equals(command.getDelCoupon())) {
            coupon.setDelFlag(1);
        } else if (Byte.valueOf((byte) 1).equals(command.getEarlyClose())) {
            coupon.setActTimeEnd(new Date());
        } else if (command.getType() != null && command.getAmount() != null) {
            int change = command.getType() * command.getAmount();
            coupon.setTotalInventory(coupon.getTotalInventory() + change);
            coupon.setAvailInventory(coupon.getAvailInventory() + change);
        }
        return ResultUtils.success();
    }

    @Override
    public Result<Void> copyCoupon(@PathVariable("couponId") Long couponId) {
        MbrCouponDTO coupon = coupons.get(couponId);
        if (coupon == null || deleted(coupon)) {
            return ResultUtils.error("", "卡券不存在");
        }
        MbrCouponDTO copy = new MbrCouponDTO();
        BeanUtils.copyProperties(coupon, copy, "id", "couponNumber");
        copy.setAvailInventory(copy.getTotalInventory());
        create(copy);
        links.stream().filter(l -> l.getCouponId().equals(couponId)).collect(Collectors.toList()).forEach(l -> {
            CouponSkuRow link = new CouponSkuRow();
            link.setCouponId(copy.getId());
            link.setSkuId(l.getSkuId());
            links.save(link);
        });
        return ResultUtils.success();
    }

    @Override
    public Result<MbrCouponDTO> getDetail(@RequestBody MbrCouponDetailCondition condition) {
        MbrCouponDTO coupon = find(condition.getMerchantId(), condition.getCouponId(), condition.getCouponNumber());
        return ResultUtils.success(coupon == null ? null : answer(coupon));
    }

    @Override
    public Result<MbrCouponDTO> modifyDetail(@RequestBody ModifyCouponDetailCommand command) {
        MbrCouponDTO coupon = find(command.getMerchantId(), command.getId(), null);
        if (coupon == null) {
            return ResultUtils.error("", "卡券不存在");
        }
        BeanUtils.copyProperties(command, coupon, "id", "merchantId");
        return ResultUtils.success(answer(coupon));
    }

    /**
     * Copies put out (the total inventory), taken and used; the consumption and discount of the used
     * copies; the conversion rate in percent of the copies taken that were used.
     */
    @Override
    public Result<CouponMarketingCountDTO> countMarketing(@RequestBody MbrCouponCountCondition condition) {
        MbrCouponDTO coupon = find(condition.getMerchantId(), null, condition.getCouponNumber());
        if (coupon == null) {
            return ResultUtils.error("", "卡券不存在");
        }
        List<CouponRecordRow> taken = recordsOf(coupon.getId());
        List<CouponRecordRow> used = taken.stream().filter(r -> r.getUseTime() != null).collect(Collectors.toList());
        CouponMarketingCountDTO dto = new CouponMarketingCountDTO();
        dto.setTotal(coupon.getTotalInventory());
        dto.setGetTotal(taken.size());
        dto.setVerifyTotal(used.size());
        dto.setTotalAmount(sum(used, CouponRecordRow::getConsumeAmount));
        dto.setTotalDiscount(sum(used, CouponRecordRow::getDiscountAmount));
        dto.setPercent(percent(used.size(), taken.size()));
        return ResultUtils.success(dto);
    }

    /**
     * Of the members who took the coupon: the new ones (it is their first record at the merchant)
     * and the returning ones, and those who took it within the last 7, 30 and 90 days; each with
     * its share in percent.
     */
    @Override
    public Result<AnalysisCouponDTO> analysis(@RequestBody MbrCouponCountCondition condition) {
        MbrCouponDTO coupon = find(condition.getMerchantId(), null, condition.getCouponNumber());
        if (coupon == null) {
            return ResultUtils.error("", "卡券不存在");
        }
        Map<Long, Date> firstTaken = recordsOf(coupon.getId()).stream()
                .collect(Collectors.toMap(CouponRecordRow::getMemberId, CouponRecordRow::getGetTime, (a, b) -> a.before(b) ? a : b));
        Map<Long, Date> lastTaken = recordsOf(coupon.getId()).stream()
                .collect(Collectors.toMap(CouponRecordRow::getMemberId, CouponRecordRow::getGetTime, (a, b) -> a.after(b) ? a : b));
        List<Long> merchantCoupons = coupons.stream().filter(c -> c.getMerchantId().equals(coupon.getMerchantId()))
                .map(MbrCouponDTO::getId).collect(Collectors.toList());
        int members = firstTaken.size();
        int newMembers = (int) firstTaken.entrySet().stream().filter(e -> records.stream().noneMatch(r -> r.getMemberId().equals(e.getKey())
                && merchantCoupons.contains(r.getCouponId()) && r.getGetTime().before(e.getValue()))).count();
        long now = System.currentTimeMillis();
        int sevenDays = (int) lastTaken.values().stream().filter(d -> d.getTime() >= now - 7 * DAY).count();
        int oneMonth = (int) lastTaken.values().stream().filter(d -> d.getTime() >= now - 30 * DAY).count();
        int oneQuarter = (int) lastTaken.values().stream().filter(d -> d.getTime() >= now - 90 * DAY).count();
        AnalysisCouponDTO dto = new AnalysisCouponDTO();
        dto.setNewMember(newMembers);
        dto.setNewMemberPercent(percent(newMembers, members));
        dto.setReturnMember(members - newMembers);
        dto.setReturnMemberPercent(percent(members - newMembers, members));
        dto.setSevenDays(sevenDays);
        dto.setSevenDaysPercent(percent(sevenDays, members));
        dto.setOneMonth(oneMonth);
        dto.setOneMonthPercent(percent(oneMonth, members));
        dto.setOneQuarter(oneQuarter);
        dto.setOneQuarterPercent(percent(oneQuarter, members));
        return ResultUtils.success(dto);
    }

    @Override
    public Result<List<FindCouponGetDTO>> findCouponGetDTO(@RequestBody FindCouponGetCondition condition) {
        MbrCouponDTO coupon = find(condition.getMerchantId(), condition.getCouponId(), null);
        if (coupon == null) {
            return ResultUtils.error("", "卡券不存在");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, Long> perDay = recordsOf(coupon.getId()).stream()
                .collect(Collectors.groupingBy(r -> day.format(r.getGetTime()), TreeMap::new, Collectors.counting()));
        return ResultUtils.success(perDay.entrySet().stream().map(e -> {
            FindCouponGetDTO dto = new FindCouponGetDTO();
            dto.setDate(e.getKey());
            dto.setGetTotal(e.getValue().intValue());
            return dto;
        }).collect(Collectors.toList()));
    }

    private MbrCouponDTO create(MbrCouponDTO coupon) {
        coupon.setId(store.nextId());
        coupon.setCouponNumber("88" + coupon.getId());
        if (coupon.getDelFlag() == null) {
            coupon.setDelFlag(0);
        }
        return coupons.save(coupon);
    }

    /**
     * The merchant's coupon that is not deleted, by id or else by coupon number.
     */
    MbrCouponDTO find(Long merchantId, Long couponId, String couponNumber) {
        return coupons.stream().filter(c -> c.getMerchantId().equals(merchantId) && !deleted(c))
                .filter(c -> couponId != null ? couponId.equals(c.getId()) : Objects.equals(couponNumber, c.getCouponNumber()))
                .findFirst().orElse(null);
    }

    private static boolean deleted(MbrCouponDTO coupon) {
        return Integer.valueOf(1).equals(coupon.getDelFlag());
    }

    /**
     * The coupon with its linked SKU ids and its status: 1 before its activity starts, 3 after it
     * ends, else 2.
     */
    private MbrCouponDTO answer(MbrCouponDTO coupon) {
        Date now = new Date();
        coupon.setStatus(coupon.getActTimeStart() != null && now.before(coupon.getActTimeStart()) ? 1
                : coupon.getActTimeEnd() != null && now.after(coupon.getActTimeEnd()) ? 3 : 2);
        coupon.setProductSkuId(links.stream().filter(l -> l.getCouponId().equals(coupon.getId()))
                .map(l -> l.getSkuId().toString()).collect(Collectors.joining(",")));
        return coupon;
    }

    private List<CouponRecordRow> recordsOf(Long couponId) {
        return records.stream().filter(r -> r.getCouponId().equals(couponId)).collect(Collectors.toList());
    }

    private static BigDecimal sum(List<CouponRecordRow> rows, Function<CouponRecordRow, BigDecimal> amount) {
        return rows.stream().map(amount).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal percent(int part, int whole) {
        return whole == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP);
    }
}
