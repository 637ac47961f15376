package com.brivitra.merchantserver.api.pro.mvc.service;

import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: a merchant's product categories.
 */
public interface ProCategoryService {

    @PostMapping("/pro-category/find-pro-category-list")
    Result<List<ProCategoryDTO>> findProCategoryList(@RequestBody ProCategoryCondition condition);
}
