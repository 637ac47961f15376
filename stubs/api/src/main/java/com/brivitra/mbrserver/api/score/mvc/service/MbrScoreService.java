package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.command.HandModifyScoreCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreListCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreAmountDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: a member's points, their flow and manual changes.
 */
public interface MbrScoreService {

    @GetMapping("/mbr-score/find-mbr-score-count/{memberId}")
    Result<MbrScoreAmountDTO> findMbrScoreCount(@PathVariable("memberId") Long memberId);

    @PostMapping("/mbr-score/query-mbr-score-list")
    Result<PageResponse<MbrScoreListDTO>> queryMbrScoreList(@RequestBody MbrScoreListCondition condition);

    @PostMapping("/mbr-score/hand-modify")
    Result handModify(@RequestBody HandModifyScoreCommand command);
}
