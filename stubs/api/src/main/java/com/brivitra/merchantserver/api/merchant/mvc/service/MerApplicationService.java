package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerApplicationDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Stand-in for merchant-server's API: the partners' applications.
 */
public interface MerApplicationService {

    @GetMapping("/mer-application/get/{appid}")
    Result<MerApplicationDTO> get(@PathVariable("appid") String appid);
}
