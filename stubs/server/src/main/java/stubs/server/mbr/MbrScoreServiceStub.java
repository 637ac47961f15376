package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreService;
import com.brivitra.mbrserver.api.score.mvc.service.command.HandModifyScoreCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreListCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreAmountDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrScoreService: the members' points (Mbr.availableScore) and their
 * flow, seeded or changed by hand; a flow record's score is negative where points were taken.
 */
@RestController
public class MbrScoreServiceStub implements MbrScoreService {

    private static final int HAND_ADD = 5;
    private static final int HAND_REDUCE = 6;

    private final Store.Table<Mbr> members;
    private final Store.Table<MbrScoreListDTO> flows;

    public MbrScoreServiceStub(Store store) {
        members = store.table("members", Mbr.class);
        flows = store.table("mbrScoreFlows", MbrScoreListDTO.class, "scoreFlowId");
    }

    /**
     * The points the member has now, and all the points ever given to the member.
     */
    @Override
    public Result<MbrScoreAmountDTO> findMbrScoreCount(@PathVariable("memberId") Long memberId) {
        Mbr member = members.get(memberId);
        if (member == null) {
            return ResultUtils.error("", "会员不存在");
        }
        MbrScoreAmountDTO dto = new MbrScoreAmountDTO();
        dto.setAvailableScore(member.getAvailableScore());
        dto.setTotalScore(flowsOf(memberId).stream().filter(f -> f.getScore() > 0).mapToLong(MbrScoreListDTO::getScore).sum());
        return ResultUtils.success(dto);
    }

    @Override
    public Result<PageResponse<MbrScoreListDTO>> queryMbrScoreList(@RequestBody MbrScoreListCondition condition) {
        return ResultUtils.success(Store.page(flowsOf(condition.getMemberId()), condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result handModify(@RequestBody HandModifyScoreCommand command) {
        Mbr member = members.get(command.getMemberId());
        if (member == null || !member.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "会员不存在");
        }
        if (command.getTag() == null || command.getTag() != 0 && command.getTag() != 1) {
            return ResultUtils.error("", "操作类型错误");
        }
        boolean add = command.getTag() == 1;
        long balance = (member.getAvailableScore() == null ? 0 : member.getAvailableScore()) + (add ? 1 : -1) * command.getScore();
        if (balance < 0) {
            return ResultUtils.error("", "可用积分不足");
        }
        member.setAvailableScore(balance);
        MbrScoreListDTO flow = new MbrScoreListDTO();
        flow.setMemberId(member.getId());
        flow.setTradeTime(new Date());
        flow.setType(add ? HAND_ADD : HAND_REDUCE);
        flow.setTypeText(add ? "手动增加" : "手动扣减");
        flow.setScore((add ? 1 : -1) * command.getScore());
        flow.setPostTradeBalance((int) balance);
        flows.save(flow);
        return ResultUtils.success();
    }

    /**
     * The member's flow, the latest first.
     */
    private List<MbrScoreListDTO> flowsOf(Long memberId) {
        return flows.stream().filter(f -> f.getMemberId().equals(memberId))
                .sorted(Comparator.comparing(MbrScoreListDTO::getTradeTime).thenComparing(MbrScoreListDTO::getScoreFlowId).reversed()).collect(Collectors.toList());
    }
}
