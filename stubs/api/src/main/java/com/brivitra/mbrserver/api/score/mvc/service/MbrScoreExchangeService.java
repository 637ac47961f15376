package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.command.ModifyInventoryCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the activities of the points mall.
 */
public interface MbrScoreExchangeService {

    @PostMapping("/mbr-score-exchange/query-mbr-score-exchange-list")
    Result<PageResponse<MbrScoreExchangeDTO>> queryMbrScoreExchangeList(@RequestBody MbrScoreExchangeCondition condition);

    @GetMapping("/mbr-score-exchange/get/{id}")
    Result<MbrScoreExchangeDetailDTO> get(@PathVariable("id") Long id);

    @PostMapping("/mbr-score-exchange/del/{id}")
    Result del(@PathVariable("id") Long id);

    @PostMapping("/mbr-score-exchange/early-end/{id}")
    Result earlyEnd(@PathVariable("id") Long id);

    @PostMapping("/mbr-score-exchange/save")
    Result save(@RequestBody CreateMbrScoreExchangeCommand command);

    @PostMapping("/mbr-score-exchange/modify")
    Result modify(@RequestBody CreateMbrScoreExchangeCommand command);

    @PostMapping("/mbr-score-exchange/modify-inventory")
    Result modifyInventory(@RequestBody ModifyInventoryCommand command);
}
