/*
 * Lists the roles of the logged-in merchant. It asks RoleService for the roles under the merchant
 * id from the thread's login context and converts each RoleDTO to a RoleResponse.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.web.response.RoleResponse;
import com.brivitra.merchantserver.api.merchant.mvc.service.RoleService;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.RoleDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色
 */
@RestController
@RequestMapping("/mer/role")
public class RoleController {

    @Autowired
    private RoleService roleService;


    /**
     * 查询角色列表
     */
    @ApiOperation(value = "查询角色列表", notes = "查询当前商户下的角色列表")
    @GetMapping("/query-list")
    @Login
    public Result<List<RoleResponse>> queryList(){
        LoginUser loginUser = ThreadContext.getLoginUser();
        // The merchant id comes only from the login user, so no request parameter chooses the
        // merchant.
        Result<List<RoleDTO>> result = roleService.findByMerchantId(loginUser.getMerchantId());
        // Each RoleDTO becomes a RoleResponse holding just its id and name. Other DTO fields are
        // dropped, and the list keeps the service's order.
        return ControllerUtils.generateResp(result, roleDTOS -> roleDTOS.stream().map(r -> {
            RoleResponse role = new RoleResponse();
            role.setId(r.getId());
            role.setName(r.getName());
            return role;
        }).collect(Collectors.toList()));
    }

}
