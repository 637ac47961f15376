/*
 * Lists the oil products of the logged-in merchant under one product category. The condition
 * combines the merchant number from the login user with the category id from the path. The DTO
 * list returned by ProServiceClient is passed to ControllerUtils.generateResp together with a
 * mapper that copies each DTO into a GasProResponse by matching property names.
 */
package com.brivitra.merchantapi.pro.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.pro.web.feignclient.ProServiceClient;
import com.brivitra.merchantapi.pro.web.response.GasProResponse;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description : 加油站场景中多类目给取个油品类目的名称
 */
@RestController
@RequestMapping("/pro/gas-pro")
@Api(tags = "加油站油品品类管理")
public class GasProController {

    @Autowired
    private ProServiceClient proServiceClient;

    @GetMapping("/find-pro-list/{id}")
    @ApiOperation(value = "油品管理-查询品类接口")
    @Login
    public Result<List<GasProResponse>> findProList(@PathVariable @ApiParam(name = "分类ID,加油站场景前端传定值1", required = true) Long id) {
        LoginUser user = ThreadContext.getLoginUser();
        GasProCondition gasProCondition = new GasProCondition();
        // The merchant number always comes from the login user, so a caller can only list products
        // under their own merchant number.
        gasProCondition.setMerNum(user.getMerNum());
        // The path id is used unchanged as the category filter; no check is made here that the
        // category exists.
        gasProCondition.setProCategoryId(id);
        Result<List<GasProDTO>> listResult = proServiceClient.findProList(gasProCondition);
        // The mapper reads listResult.getData() directly rather than its lambda argument, and
        // builds one response per DTO in the same order.
        return ControllerUtils.generateResp(listResult, e -> {
            //Object转换,把dto转换成前端所需的response
            return listResult.getData().stream().map(dto -> {
                GasProResponse gasProResponse = new GasProResponse();
                BeanUtils.copyProperties(dto, gasProResponse);
                return gasProResponse;
            }).collect(Collectors.toList());
        });
    }
}
