package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.condition.VerificationCodeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the exchanges of the points mall and their pick-up codes.
 */
public interface MbrScoreExchangeRecordService {

    @PostMapping("/mbr-score-exchange-record/query-score-exchange-record")
    Result<PageResponse<MbrScoreExchangeRecordDTO>> queryScoreExchangeRecord(@RequestBody QueryMbrScoreExchangeRecordCondition condition);

    @PostMapping("/mbr-score-exchange-record/verification-code")
    Result verificationCode(@RequestBody VerificationCodeCondition condition);
}
