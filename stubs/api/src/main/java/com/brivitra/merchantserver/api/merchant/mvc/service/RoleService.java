package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.dto.RoleDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Stand-in for merchant-server's API: the merchants' roles.
 */
public interface RoleService {

    @GetMapping("/role/find-by-merchant-id/{merchantId}")
    Result<List<RoleDTO>> findByMerchantId(@PathVariable("merchantId") Long merchantId);
}
