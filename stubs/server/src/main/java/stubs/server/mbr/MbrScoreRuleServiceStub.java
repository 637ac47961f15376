package stubs.server.mbr;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreRuleService;
import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreRuleCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleHasSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;
import stubs.server.merchant.GasProSkuRow;

/**
 * Stand-in for mbr-server's MbrScoreRuleService: the points rules of the merchants' card kinds,
 * their oil products kept as links in the table "mbrScoreRuleHasSkus" (which deleting a product
 * removes) and named from the table "gasProSkus".
 */
@RestController
public class MbrScoreRuleServiceStub implements MbrScoreRuleService {

    private final Store.Table<MbrScoreRuleDTO> rules;
    private final Store.Table<MbrScoreRuleHasSkuDTO> links;
    private final Store.Table<GasProSkuRow> skus;

    public MbrScoreRuleServiceStub(Store store) {
        rules = store.table("mbrScoreRules", MbrScoreRuleDTO.class, "scoreRuleId");
        links = store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class);
        skus = store.table("gasProSkus", GasProSkuRow.class);
    }

    @Override
    public Result<List<MbrScoreRuleDTO>> findMbrScoreRuleList(@RequestBody FindMbrScoreRuleCondition condition) {
        return ResultUtils.success(rules.stream().filter(r -> r.getMerchantId().equals(condition.getMerchantId())
                && r.getCardSpecId().equals(condition.getCardSpecId())).map(this::answer).collect(Collectors.toList()));
    }

    @Override
    public Result<MbrScoreRuleDTO> get(@RequestBody FindMbrScoreRuleCondition condition) {
        MbrScoreRuleDTO rule = find(condition.getMerchantId(), condition.getScoreRuleId());
        return rule == null ? ResultUtils.error("", "积分规则不存在") : ResultUtils.success(answer(rule));
    }

    @Override
    public Result del(@RequestBody FindMbrScoreRuleCondition condition) {
        MbrScoreRuleDTO rule = find(condition.getMerchantId(), condition.getScoreRuleId());
        if (rule == null) {
            return ResultUtils.error("", "积分规则不存在");
        }
        rules.remove(rule.getScoreRuleId());
        link(rule.getScoreRuleId(), null);
        return ResultUtils.success();
    }

    @Override
    public Result save(@RequestBody CreateMbrScoreRuleCommand command) {
        MbrScoreRuleDTO rule = new MbrScoreRuleDTO();
        BeanUtils.copyProperties(command, rule, "scoreRuleId");
        rules.save(rule);
        link(rule.getScoreRuleId(), command.getSkuIds());
        return ResultUtils.success(answer(rule));
    }

    @Override
    public Result modify(@RequestBody CreateMbrScoreRuleCommand command) {
        MbrScoreRuleDTO rule = find(command.getMerchantId(), command.getScoreRuleId());
        if (rule == null) {
            return ResultUtils.error("", "积分规则不存在");
        }
        BeanUtils.copyProperties(command, rule, "scoreRuleId", "merchantId");
        link(rule.getScoreRuleId(), command.getSkuIds());
        return ResultUtils.success();
    }

    private MbrScoreRuleDTO find(Long merchantId, Long scoreRuleId) {
        MbrScoreRuleDTO rule = rules.get(scoreRuleId);
        return rule == null || !rule.getMerchantId().equals(merchantId) ? null : rule;
    }

    /**
     * Replaces the rule's links by links to those SKUs (none where skuIds is null).
     */
    private void link(Long scoreRuleId, List<Long> skuIds) {
        links.stream().filter(l -> l.getScoreRuleId().equals(scoreRuleId)).forEach(l -> links.remove(l.getId()));
        if (skuIds != null) {
            skuIds.forEach(skuId -> {
                MbrScoreRuleHasSkuDTO link = new MbrScoreRuleHasSkuDTO();
                link.setScoreRuleId(scoreRuleId);
                link.setSkuId(skuId);
                links.save(link);
            });
        }
    }

    /**
     * The rule with its linked oil products and their current names.
     */
    private MbrScoreRuleDTO answer(MbrScoreRuleDTO rule) {
        rule.setSkuDTOS(links.stream().filter(l -> l.getScoreRuleId().equals(rule.getScoreRuleId())).map(l -> {
            GasProSkuRow sku = skus.get(l.getSkuId());
            l.setSkuName(sku == null ? null : sku.getSkuName());
            return l;
        }).collect(Collectors.toList()));
        return rule;
    }
}
