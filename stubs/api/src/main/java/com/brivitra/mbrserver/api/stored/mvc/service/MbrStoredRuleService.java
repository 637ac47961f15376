package com.brivitra.mbrserver.api.stored.mvc.service;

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

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the recharge rules of a merchant's card kinds.
 */
public interface MbrStoredRuleService {

    @PostMapping("/mbr-stored-rule/query-mbr-stored-recharge-rule-list")
    Result<PageResponse<MbrStoredRechargeRuleDTO>> queryMbrStoredRechargeRuleList(@RequestBody QueryMbrStoredRechargeRuleCondition condition);

    @PostMapping("/mbr-stored-rule/get")
    Result<MbrStoredRechargeRuleDTO> get(@RequestBody GetMbrStoredRechargeRuleCondition condition);

    @PostMapping("/mbr-stored-rule/del")
    Result del(@RequestBody DelMbrStoredRechargeRuleCommand command);

    @PostMapping("/mbr-stored-rule/top-recommended")
    Result topRecommended(@RequestBody TopMbrStoredRechargeRuleCommand command);

    @PostMapping("/mbr-stored-rule/enable")
    Result enable(@RequestBody SwitchMbrStoredRechargeRuleCondition condition);

    @PostMapping("/mbr-stored-rule/save")
    Result save(@RequestBody CreateMbrStoreRechargeRuleCommand command);

    @PostMapping("/mbr-stored-rule/modify")
    Result modify(@RequestBody ModifyMbrStoreRechargeRuleCommannd command);
}
