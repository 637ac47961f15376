/*
 * Lists the product categories of the logged-in merchant. The query condition is filtered only by
 * the merchant number from the login user in ThreadContext. The resulting DTO list from
 * ProCategoryServiceClient is handed to ControllerUtils.generateResp together with a mapper that
 * turns each DTO into a ProCategoryResponse.
 */
package com.brivitra.merchantapi.pro.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.pro.web.feignclient.ProCategoryServiceClient;
import com.brivitra.merchantapi.pro.web.response.ProCategoryResponse;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pro/gas-pro-category")
@Api(tags = "产品类目管理,产品类目和油品分类是不同的概念,油品分类是产品类目的下一级")
public class GasProCategoryController {

    @Autowired
    private ProCategoryServiceClient proCategoryServiceClient;

    @GetMapping("/find-pro-category-list")
    @ApiOperation(value = "产品类目管理")
    @Login
    public Result<List<ProCategoryResponse>> findProList() {
        LoginUser user = ThreadContext.getLoginUser();
        ProCategoryCondition proCategoryCondition = new ProCategoryCondition();
        // The merchant number is the only filter, so every category the service returns for this
        // merchant is listed.
        proCategoryCondition.setMerNum(user.getMerNum());
        Result<List<ProCategoryDTO>> listResult = proCategoryServiceClient.findProCategoryList(proCategoryCondition);
        // The mapper ignores its own argument and streams listResult.getData() directly.
        return ControllerUtils.generateResp(listResult, e -> {
            //Object转换,把dto转换成前端所需的response
            return listResult.getData().stream().map(dto -> {
                ProCategoryResponse proCategoryResponse = new ProCategoryResponse();
                // Copies properties with matching names and compatible types. DTO fields that have
                // no counterpart in the response are dropped.
                BeanUtils.copyProperties(dto, proCategoryResponse);
                return proCategoryResponse;
            }).collect(Collectors.toList());
        });
    }
}
