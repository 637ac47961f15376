package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.condition.WorkStatusCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkRecordDetailDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkUserDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: the on-duty and off-duty state of a merchant's gas station attendants.
 */
public interface WorkService {

    /**
     * Puts the staff member on or off duty; answers the work period (its end is set once off duty).
     */
    @PostMapping("/work/modify-work-status")
    Result<WorkRecordDetailDTO> modifyWorkStatus(@RequestBody WorkStatusCondition condition);

    @GetMapping("/work/get-work-user-list/{merchantId}")
    Result<List<WorkUserDTO>> getWorkUserList(@PathVariable("merchantId") Long merchantId);
}
