package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreRuleCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the rules that give points for spending, per card kind.
 */
public interface MbrScoreRuleService {

    @PostMapping("/mbr-score-rule/find-mbr-score-rule-list")
    Result<List<MbrScoreRuleDTO>> findMbrScoreRuleList(@RequestBody FindMbrScoreRuleCondition condition);

    @PostMapping("/mbr-score-rule/get")
    Result<MbrScoreRuleDTO> get(@RequestBody FindMbrScoreRuleCondition condition);

    @PostMapping("/mbr-score-rule/del")
    Result del(@RequestBody FindMbrScoreRuleCondition condition);

    @PostMapping("/mbr-score-rule/save")
    Result save(@RequestBody CreateMbrScoreRuleCommand command);

    @PostMapping("/mbr-score-rule/modify")
    Result modify(@RequestBody CreateMbrScoreRuleCommand command);
}
