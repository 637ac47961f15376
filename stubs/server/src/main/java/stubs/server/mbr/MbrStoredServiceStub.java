package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredService;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrCardAccountCountDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrStoredService: the seeded stored-value flow of the members' cards,
 * trade types 1 recharge (amount and gift stored), 2 consumption (amount spent), 3 refund (amount
 * given back).
 */
@RestController
public class MbrStoredServiceStub implements MbrStoredService {

    private final Store.Table<MbrStoredFlowListDTO> flows;
    private final Store.Table<MbrCardDTO> cards;

    public MbrStoredServiceStub(Store store) {
        flows = store.table("mbrStoredFlows", MbrStoredFlowListDTO.class);
        cards = store.table("memberCards", MbrCardDTO.class, "cardId");
    }

    /**
     * The card's flow from beginTime to endTime (both included), the latest first.
     */
    @Override
    public Result<PageResponse<MbrStoredFlowListDTO>> queryList(@RequestBody MbrStoredFlowCondition condition) {
        List<MbrStoredFlowListDTO> list = flows.stream().filter(f -> f.getCardId().equals(condition.getCardId())
                && (condition.getMemberId() == null || condition.getMemberId().equals(f.getMemberId()))
                && (condition.getTradeType() == null || condition.getTradeType().equals(f.getTradeType()))
                && (condition.getBeginTime() == null || !f.getTradeTime().before(condition.getBeginTime()))
                && (condition.getEndTime() == null || !f.getTradeTime().after(condition.getEndTime())))
                .sorted(Comparator.comparing(MbrStoredFlowListDTO::getTradeTime).reversed()).collect(Collectors.toList());
        return ResultUtils.success(Store.page(list, condition.getPageNO(), condition.getPageSize()));
    }

    /**
     * The card's balance after its whole flow, and the total ever stored on it (recharges with their gifts).
     */
    @Override
    public Result<MbrCardAccountCountDTO> countCardAccount(@PathVariable("cardId") Long cardId) {
        if (cards.get(cardId) == null) {
            return ResultUtils.error("", "会员卡不存在");
        }
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (MbrStoredFlowListDTO flow : flows.all()) {
            if (flow.getCardId().equals(cardId)) {
                BigDecimal stored = flow.getTradeType() == 1 ? flow.getAmount().add(flow.getGiftAmount()) : BigDecimal.ZERO;
                total = total.add(stored);
                balance = balance.add(stored).add(flow.getTradeType() == 2 ? flow.getAmount().negate()
                        : flow.getTradeType() == 3 ? flow.getAmount() : BigDecimal.ZERO);
            }
        }
        MbrCardAccountCountDTO dto = new MbrCardAccountCountDTO();
        dto.setBalance(balance);
        dto.setTotalAmount(total);
        return ResultUtils.success(dto);
    }
}
