package stubs.server.mbr;

import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredRuleService;
import com.brivitra.mbrserver.api.stored.mvc.service.command.CreateMbrStoreRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.command.DelMbrStoredRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.command.ModifyMbrStoreRechargeRuleCommannd;
import com.brivitra.mbrserver.api.stored.mvc.service.command.SwitchMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.command.TopMbrStoredRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.GetMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.QueryMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrStoredRuleService: the recharge rules of the merchants' card kinds,
 * saved through the program, each on or off and recommended or not.
 */
@RestController
public class MbrStoredRuleServiceStub implements MbrStoredRuleService {

    private final Store.Table<MbrStoredRechargeRuleDTO> rules;

    public MbrStoredRuleServiceStub(Store store) {
        rules = store.table("mbrStoredRechargeRules", MbrStoredRechargeRuleDTO.class);
    }

    @Override
    public Result<PageResponse<MbrStoredRechargeRuleDTO>> queryMbrStoredRechargeRuleList(@RequestBody QueryMbrStoredRechargeRuleCondition condition) {
        List<MbrStoredRechargeRuleDTO> list = rules.stream().filter(r -> r.getMerchantId().equals(condition.getMerchantId())
                && r.getCardSpecId().equals(condition.getCardSpecId())).collect(Collectors.toList());
        return ResultUtils.success(Store.page(list, condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<MbrStoredRechargeRuleDTO> get(@RequestBody GetMbrStoredRechargeRuleCondition condition) {
        MbrStoredRechargeRuleDTO rule = find(condition.getMerchantId(), condition.getCardSpecId(), condition.getStoredRuleId());
        return rule == null ? ResultUtils.error("", "储值规则不存在") : ResultUtils.success(rule);
    }

    @Override
    public Result del(@RequestBody DelMbrStoredRechargeRuleCommand command) {
        MbrStoredRechargeRuleDTO rule = find(command.getMerchantId(), command.getCardSpecId(), command.getStoredRuleId());
        if (rule == null) {
            return ResultUtils.error("", "储值规则不存在");
        }
        rules.remove(rule.getId());
        return ResultUtils.success();
    }

    @Override
    public Result topRecommended(@RequestBody TopMbrStoredRechargeRuleCommand command) {
        MbrStoredRechargeRuleDTO rule = find(command.getMerchantId(), command.getCardSpecId(), command.getStoredRuleId());
        if (rule == null || command.getTopRecommended() == null) {
            return ResultUtils.error("", rule == null ? "储值规则不存在" : "推荐参数错误");
        }
        rule.setTopRecommended(command.getTopRecommended().value);
        return ResultUtils.success();
    }

    @Override
    public Result enable(@RequestBody SwitchMbrStoredRechargeRuleCondition condition) {
        MbrStoredRechargeRuleDTO rule = find(condition.getMerchantId(), condition.getCardSpecId(), condition.getStoredRuleId());
        if (rule == null || condition.getEnable() == null) {
            return ResultUtils.error("", rule == null ? "储值规则不存在" : "操作参数错误");
        }
        rule.setEnable(condition.getEnable().value);
        return ResultUtils.success();
    }

    @Override
    public Result save(@RequestBody CreateMbrStoreRechargeRuleCommand command) {
        if (command.getEnableEnum() == null) {
            return ResultUtils.error("", "启用禁用标识错误");
        }
        MbrStoredRechargeRuleDTO rule = new MbrStoredRechargeRuleDTO();
        BeanUtils.copyProperties(command, rule);
        rule.setEnable(command.getEnableEnum().value);
        rule.setTopRecommended(0);
        return ResultUtils.success(rules.save(rule));
    }

    @Override
    public Result modify(@RequestBody ModifyMbrStoreRechargeRuleCommannd command) {
        MbrStoredRechargeRuleDTO rule = find(command.getMerchantId(), command.getCardSpecId(), command.getStoredRuleId());
        if (rule == null || command.getEnableEnum() == null) {
            return ResultUtils.error("", rule == null ? "储值规则不存在" : "启用禁用标识错误");
        }
        BeanUtils.copyProperties(command, rule, "merchantId");
        rule.setEnable(command.getEnableEnum().value);
        return ResultUtils.success();
    }

    private MbrStoredRechargeRuleDTO find(Long merchantId, Long cardSpecId, Long id) {
        MbrStoredRechargeRuleDTO rule = rules.get(id);
        return rule == null || !rule.getMerchantId().equals(merchantId) || !rule.getCardSpecId().equals(cardSpecId) ? null : rule;
    }
}
