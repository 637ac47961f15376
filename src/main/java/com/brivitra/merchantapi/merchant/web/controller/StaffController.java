/*
 * Exposes staff management for the logged-in merchant over HTTP. Each handler turns the request
 * into a query condition or command and forwards it to the remote staff service client. Merchant,
 * user and staff ids are read from the login user in ThreadContext, not from the request. Handlers
 * that act on a given staff id first fetch that staff member and refuse it when it belongs to
 * another merchant. Handlers with a validated body answer with the first binding error's default
 * message before any remote call.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.validation.Modify;
import com.brivitra.dream.common.validation.Save;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.feignclient.StaffServiceClient;
import com.brivitra.merchantapi.merchant.web.request.SelfResetPwdRequest;
import com.brivitra.merchantapi.merchant.web.request.SelfUpdateStaffRequest;
import com.brivitra.merchantapi.merchant.web.request.StaffQueryRequest;
import com.brivitra.merchantapi.merchant.web.request.UpdateStaffRequest;
import com.brivitra.merchantapi.merchant.web.response.StaffResponse;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SaveStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfModifyPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfUpdateStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.QueryStaffListCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.RoleDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import feign.Param;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 员工
 */
@RestController
@RequestMapping("/mer/staff")
@Api(tags = "员工")
public class StaffController {

    /**
     * Feign client through which every handler does its remote work.
     */
    @Autowired
    private StaffServiceClient staffService;

    @ApiOperation(value = "查询员工列表")
    @GetMapping("/query-list")
    @Login
    public Result<PageResponse<StaffResponse>> queryList(StaffQueryRequest staffQuery) {
        // The login user is the only source of the merchant id below, so the listing is limited to
        // the caller's merchant whatever the request holds.
        LoginUser loginUser = ThreadContext.getLoginUser();
        QueryStaffListCondition condition = new QueryStaffListCondition();
        condition.setPageNO(staffQuery.getPageNO());
        condition.setPageSize(staffQuery.getPageSize());
        // The request's name field maps onto the condition's realname.
        condition.setRealname(staffQuery.getName());
        condition.setMobile(staffQuery.getMobile());
        condition.setMerchantId(loginUser.getMerchantId());
        condition.setEnable(staffQuery.getEnable());
        Result<PageResponse<StaffDTO>> result = staffService.queryList(condition);
        // The lambda receives the page of StaffDTOs and rebuilds it as StaffResponses, carrying
        // the total over unchanged.
        return ControllerUtils.generateResp(result, e -> {
            // Each item is copied property by property, then its role objects are flattened to
            // their names.
            List<StaffResponse> list = e.getItems().stream().map(s -> {
                StaffResponse sr = new StaffResponse();
                BeanUtils.copyProperties(s, sr);
                // For example, roles named admin and cashier give roleNames [admin, cashier]; an
                // empty role list gives an empty list.
                List<String> roleNames = s.getRoles().stream().map(RoleDTO::getName).collect(Collectors.toList());
                sr.setRoleNames(roleNames);
                return sr;
            }).collect(Collectors.toList());
            // Raw PageResponse built from the service's total and the mapped items.
            return new PageResponse(e.getTotal(), list);
        });
    }

    @ApiOperation(value = "查询员工信息")
    @GetMapping("/get-info/{staffId}")
    @Login
    public Result<StaffResponse> getInfo(@PathVariable Long staffId) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        // The staff member is fetched first so its merchant can be checked before anything is
        // returned.
        Result<StaffDTO> result = staffService.getInfo(staffId);
        StaffDTO staffDTO = result.getData();
        // Objects.equals compares the ids even when one is null; when the result holds no data the
        // check is skipped and the result goes on to generateResp.
        if (staffDTO != null && !Objects.equals(staffDTO.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的员工");
        }
        // Same DTO-to-response mapping as in queryList, including role names.
        return ControllerUtils.generateResp(result, e -> {
            StaffResponse sr = new StaffResponse();
            BeanUtils.copyProperties(e, sr);
            List<String> roleNames = e.getRoles().stream().map(i -> i.getName()).collect(Collectors.toList());
            sr.setRoleNames(roleNames);
            return sr;
        });
    }

    @ApiOperation(value = "新增员工")
    @PostMapping("/save")
    @Login
    public Result save(@Validated(Save.class) @RequestBody UpdateStaffRequest staff, BindingResult bindingResult) {
        // Only constraints in the Save group apply; when several fail, only the first message is
        // returned.
        if(bindingResult.hasErrors()){
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        SaveStaffCommand command = new SaveStaffCommand();
        // The caller's user id is recorded as operator, and the merchant id comes from the login,
        // so new staff join the caller's merchant.
        command.setOperator(loginUser.getUserId());
        command.setMerchantId(loginUser.getMerchantId());
        command.setRealname(staff.getRealname());
        command.setMobilePhone(staff.getMobilePhone());
        command.setPassword(staff.getPassword());
        command.setSex(staff.getSex());
        command.setHeadimgUrl(staff.getHeadimgUrl());
        command.setRoleId(staff.getRoleId());
        // The service's Result is returned as it is.
        return staffService.save(command);
    }


    @ApiOperation(value = "修改员工信息-管理", notes = "管理功能由管理人员修改员工信息")
    @PostMapping("/modify")
    @Login
    public Result modify(@Validated(Modify.class) @RequestBody UpdateStaffRequest staff, BindingResult bindingResult) {
        // Same handling as save, but with the Modify validation group.
        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        // The target id comes from the request body, so it is looked up to apply the same merchant
        // rule as getInfo.
        StaffDTO staffDTO = staffService.getInfo(staff.getId()).getData();
        if (staffDTO != null && !Objects.equals(staffDTO.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能修改其他商户的员工");
        }
        // No merchant id is set here; the command names the staff member by id and records the
        // operator.
        ModifyStaffCommand command = new ModifyStaffCommand();
        command.setOperator(loginUser.getUserId());
        command.setId(staff.getId());
        command.setRealname(staff.getRealname());
        command.setMobilePhone(staff.getMobilePhone());
        command.setPassword(staff.getPassword());
        command.setSex(staff.getSex());
        command.setHeadimgUrl(staff.getHeadimgUrl());
        command.setRoleId(staff.getRoleId());
        return staffService.modify(command);
    }


    @ApiOperation(value = "修改个人信息", notes = "员工修改个人信息")
    @PostMapping("/self-modify")
    @Login
    public Result selfReset(@Validated @RequestBody SelfUpdateStaffRequest staff, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The target is always the caller's own staff id, and only sex, real name and avatar URL
        // are forwarded.
        LoginUser loginUser = ThreadContext.getLoginUser();
        SelfUpdateStaffCommand command = new SelfUpdateStaffCommand();
        command.setId(loginUser.getStaffId());
        command.setSex(staff.getSex());
        command.setRealname(staff.getRealname());
        command.setHeadimgUrl(staff.getHeadimgUrl());
        return staffService.selfModify(command);
    }
    /**
     * Overload of selfReset for passwords; it targets the caller's user id, not staff id, and
     * passes old and new passwords to the service.
     */
    @ApiOperation(value = "重置个人密码", notes = "员工重置个人密码")
    @PostMapping("/self-reset-pwd")
    @Login
    public Result selfReset(@Validated @RequestBody SelfResetPwdRequest selfResetPwd, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        SelfModifyPwdCommand command = new SelfModifyPwdCommand();
        command.setUserId(loginUser.getUserId());
        command.setOldPassword(selfResetPwd.getOldPassword());
        command.setNewPassowrd(selfResetPwd.getNewPassword());
        return staffService.selfModifyPwd(command);
    }

    @ApiOperation(value = "注销员工")
    @PostMapping("/logout/{staffId}")
    @Login
    public Result logout(@Param("员工Id") @PathVariable("staffId") Long staffId) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        // A caller cannot log out their own staff record; this check runs before any remote
        // lookup.
        if (loginUser.getStaffId().equals(staffId)) {
            return ResultUtils.error("","不能注销自己!");
        }
        StaffDTO staffDTO = staffService.getInfo(staffId).getData();
        // Same merchant rule as getInfo; an empty lookup result lets the call through to logout.
        if (staffDTO != null && !Objects.equals(staffDTO.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能注销其他商户的员工");
        }
        return staffService.logout(staffId);
    }

    @ApiOperation(value = "启用员工")
    @PostMapping("/enable/{staffId}")
    @Login
    public Result enable(@Param("员工Id") @PathVariable("staffId") Long staffId) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        // Mirrors logout: the caller's own staff id is rejected before the remote lookup.
        if (loginUser.getStaffId().equals(staffId)) {
            return ResultUtils.error("","不能启用自己!");
        }
        StaffDTO staffDTO = staffService.getInfo(staffId).getData();
        // Same merchant check, applied before enabling.
        if (staffDTO != null && !Objects.equals(staffDTO.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能启用其他商户的员工");
        }
        return staffService.enable(staffId);
    }

}
