package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyMerCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: the merchants.
 */
public interface MerService {

    @GetMapping("/mer/get-info/{merchantId}")
    Result<MerInfoDTO> getInfo(@PathVariable("merchantId") Long merchantId);

    @GetMapping("/mer/get-info-by-mer-num/{merNum}")
    Result<MerInfoDTO> getInfoByMerNum(@PathVariable("merNum") String merNum);

    @PostMapping("/mer/modify-info")
    Result modifyInfo(@RequestBody ModifyMerCommand command);
}
