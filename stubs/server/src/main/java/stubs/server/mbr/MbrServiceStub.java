package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrService;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCountCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCountDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrService: the members of the merchants, seeded or imported.
 * "Yesterday" is the day before the store's "today", the day that the seed's dates are relative to.
 */
@RestController
public class MbrServiceStub implements MbrService {

    private final Store store;
    private final Store.Table<Mbr> members;

    public MbrServiceStub(Store store) {
        this.store = store;
        members = store.table("members", Mbr.class);
    }

    @Override
    public Result<PageResponse<Mbr>> findList(@RequestBody MbrCondition condition) {
        return ResultUtils.success(Store.page(find(condition), condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<List<Mbr>> findMbrIds(@RequestBody MbrCondition condition) {
        return ResultUtils.success(find(condition));
    }

    @Override
    public Result<MbrCountDTO> getMbrCount(@PathVariable("merchantId") Long merchantId) {
        MbrCountDTO count = new MbrCountDTO();
        count.setYesterdayMemberCount((int) count(merchantId, new Date(store.moment("today-1d")), new Date(store.moment("today") - 1)));
        count.setMemberCount((int) count(merchantId, null, null));
        return ResultUtils.success(count);
    }

    @Override
    public Result<Mbr> getById(@PathVariable("memberId") Long memberId) {
        Mbr member = members.get(memberId);
        return member == null ? ResultUtils.error("", "会员不存在") : ResultUtils.success(member);
    }

    @Override
    public Result<Boolean> delete(@PathVariable("memberId") Long memberId) {
        return members.remove(memberId) == null ? ResultUtils.error("", "会员不存在") : ResultUtils.success(true);
    }

    @Override
    public Result<Long> countMbr(@RequestBody MbrCountCondition condition) {
        return ResultUtils.success(count(condition.getMerchantId(), condition.getRegisterDateStart(), condition.getRegisterDateEnd()));
    }

    private List<Mbr> find(MbrCondition condition) {
        return members.stream().filter(m -> m.getMerchantId().equals(condition.getMerchantId())
                && (StringUtils.isBlank(condition.getMobile()) || condition.getMobile().equals(m.getMobile())))
                .collect(Collectors.toList());
    }

    /**
     * The merchant's members registered from start to end, both included; a missing bound leaves that side open.
     */
    private long count(Long merchantId, Date start, Date end) {
        return members.stream().filter(m -> m.getMerchantId().equals(merchantId)
                && (start == null || !m.getRegisterTime().before(start)) && (end == null || !m.getRegisterTime().after(end))).count();
    }
}
