package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's API: the members' cards.
 */
public interface MbrCardService {

    /**
     * The cards of one member.
     */
    @GetMapping("/mbr-card/find-mbr-card/{memberId}")
    Result<List<MbrCardDTO>> findMbrCard(@PathVariable("memberId") Long memberId);

    /**
     * The merchant's cards of that card kind; of every kind when specId is null.
     */
    @GetMapping("/mbr-card/find-mbr-cards-by-spec/{merchantId}")
    Result<List<MbrCardDTO>> findMbrCardsBySpec(@PathVariable("merchantId") Long merchantId,
                                               @RequestParam(value = "specId", required = false) Long specId);
}
