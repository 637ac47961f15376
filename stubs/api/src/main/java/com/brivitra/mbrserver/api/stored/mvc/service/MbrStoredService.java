package com.brivitra.mbrserver.api.stored.mvc.service;

import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrCardAccountCountDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the stored value of a member's card and its flow.
 */
public interface MbrStoredService {

    @PostMapping("/mbr-stored/query-list")
    Result<PageResponse<MbrStoredFlowListDTO>> queryList(@RequestBody MbrStoredFlowCondition condition);

    @GetMapping("/mbr-stored/count-card-account/{cardId}")
    Result<MbrCardAccountCountDTO> countCardAccount(@PathVariable("cardId") Long cardId);
}
