package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCountCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCountDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the members of a merchant.
 */
public interface MbrService {

    /**
     * One page of the merchant's members, filtered by mobile where given.
     */
    @PostMapping("/mbr/find-list")
    Result<PageResponse<Mbr>> findList(@RequestBody MbrCondition condition);

    /**
     * All the merchant's members that match, unpaged.
     */
    @PostMapping("/mbr/find-mbr-ids")
    Result<List<Mbr>> findMbrIds(@RequestBody MbrCondition condition);

    /**
     * The members registered yesterday and all members of the merchant.
     */
    @GetMapping("/mbr/get-mbr-count/{merchantId}")
    Result<MbrCountDTO> getMbrCount(@PathVariable("merchantId") Long merchantId);

    @GetMapping("/mbr/get-by-id/{memberId}")
    Result<Mbr> getById(@PathVariable("memberId") Long memberId);

    /**
     * Answers true when the member was deleted.
     */
    @PostMapping("/mbr/delete/{memberId}")
    Result<Boolean> delete(@PathVariable("memberId") Long memberId);

    /**
     * The merchant's members registered within the range.
     */
    @PostMapping("/mbr/count-mbr")
    Result<Long> countMbr(@RequestBody MbrCountCondition condition);
}
