package com.brivitra.merchantserver.api.pro.mvc.service;

import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: the kinds of product (petrol, diesel) in a category.
 */
public interface ProService {

    @PostMapping("/pro/find-pro-list")
    Result<List<GasProDTO>> findProList(@RequestBody GasProCondition condition);
}
