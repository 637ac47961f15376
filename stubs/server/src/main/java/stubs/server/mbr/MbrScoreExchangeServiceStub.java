package stubs.server.mbr;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeService;
import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.command.ModifyInventoryCommand;
import com.brivitra.mbrserver.api.score.mvc.service.command.ScoreInventoryEnum;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrScoreExchangeService: the merchants' points mall activities, one
 * product (skuId) each, seeded or saved; an activity's status follows its dates.
 */
@RestController
public class MbrScoreExchangeServiceStub implements MbrScoreExchangeService {

    private final Store store;
    private final Store.Table<MbrScoreExchangeDetailDTO> exchanges;

    public MbrScoreExchangeServiceStub(Store store) {
        this.store = store;
        exchanges = store.table("mbrScoreExchanges", MbrScoreExchangeDetailDTO.class);
    }

    @Override
    public Result<PageResponse<MbrScoreExchangeDTO>> queryMbrScoreExchangeList(@RequestBody MbrScoreExchangeCondition condition) {
        List<MbrScoreExchangeDTO> list = exchanges.stream().map(this::answer)
                .filter(e -> e.getMerchantId().equals(condition.getMerchantId()))
                .filter(e -> condition.getStatus() == null || condition.getStatus() == -1 || condition.getStatus().equals(e.getStatus()))
                .filter(e -> condition.getName() == null || e.getName().contains(condition.getName()))
                .collect(Collectors.toList());
        return ResultUtils.success(Store.page(list, condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<MbrScoreExchangeDetailDTO> get(@PathVariable("id") Long id) {
        MbrScoreExchangeDetailDTO exchange = exchanges.get(id);
        return exchange == null ? ResultUtils.error("", "活动不存在") : ResultUtils.success(answer(exchange));
    }

    @Override
    public Result del(@PathVariable("id") Long id) {
        return exchanges.remove(id) == null ? ResultUtils.error("", "活动不存在") : ResultUtils.success();
    }

    @Override
    public Result earlyEnd(@PathVariable("id") Long id) {
        MbrScoreExchangeDetailDTO exchange = exchanges.get(id);
        if (exchange == null) {
            return ResultUtils.error("", "活动不存在");
        }
        exchange.setEndTime(new Date());
        return ResultUtils.success();
    }

    @Override
    public Result save(@RequestBody CreateMbrScoreExchangeCommand command) {
        MbrScoreExchangeDetailDTO exchange = new MbrScoreExchangeDetailDTO();
        BeanUtils.copyProperties(command, exchange, "id");
        exchange.setSkuId(store.nextId());
        return ResultUtils.success(answer(exchanges.save(exchange)));
    }

    @Override
    public Result modify(@RequestBody CreateMbrScoreExchangeCommand command) {
        MbrScoreExchangeDetailDTO exchange = exchanges.get(command.getId());
        if (exchange == null) {
            return ResultUtils.error("", "活动不存在");
        }
        BeanUtils.copyProperties(command, exchange, "id", "merchantId");
        return ResultUtils.success();
    }

    @Override
    public Result modifyInventory(@RequestBody ModifyInventoryCommand command) {
        MbrScoreExchangeDetailDTO exchange = exchanges.get(command.getId());
        if (exchange == null || !exchange.getSkuId().equals(command.getSkuId())) {
            return ResultUtils.error("", "活动不存在");
        }
        if (command.getInScoreInventoryEnum() == null) {
            return ResultUtils.error("", "操作类型错误");
        }
        int inventory = exchange.getInventory() + (command.getInScoreInventoryEnum() == ScoreInventoryEnum.ADD ? 1 : -1) * command.getInventory();
        if (inventory < 0) {
            return ResultUtils.error("", "库存不足");
        }
        exchange.setInventory(inventory);
        return ResultUtils.success();
    }

    /**
     * The activity with its status: 2 from its end on, else 0 before it begins, else 1.
     */
    private MbrScoreExchangeDetailDTO answer(MbrScoreExchangeDetailDTO exchange) {
        Date now = new Date();
        exchange.setStatus(!now.before(exchange.getEndTime()) ? 2 : now.before(exchange.getBeginTime()) ? 0 : 1);
        return exchange;
    }
}
