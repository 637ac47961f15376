/*
 * Handles merchant user login, logout and self-service password recovery. Login forwards the
 * credentials to UserService, asks UserCache for a token built from the returned login data and
 * the servlet response, and fills a LoginResponse from that data and its staff member. Logout
 * hands the request to UserCache. Password recovery checks the phone format locally before
 * forwarding the code, mobile and new password.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.security.Jwt;
import com.brivitra.dream.common.security.SecurityconfigProperties;
import com.brivitra.dream.common.validation.TextValidation;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.base.cache.UserCache;
import com.brivitra.merchantapi.merchant.web.request.LoginRequest;
import com.brivitra.merchantapi.merchant.web.request.SelfRecoveryPwdRequest;
import com.brivitra.merchantapi.merchant.web.response.LoginResponse;
import com.brivitra.merchantserver.api.merchant.mvc.service.UserService;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.LoginCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfRecoveryPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.UserLoginDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/user")
@Api(tags = "用户")
public class UserController extends BaseController {

    @Autowired
    private UserService userService;
    @Autowired
    private UserCache userCache;
    @Autowired
    private Jwt jwt;
    @Autowired
    private SecurityconfigProperties securityconfigProperties;
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private TextValidation textValidation;

    @ApiOperation(value = "用户登录接口")
    @PostMapping("/login")
    public Result<LoginResponse> login(@Validated @RequestBody LoginRequest login, BindingResult bindingResult, HttpServletResponse response) {
        if(bindingResult.hasErrors()){
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginResponse resp = new LoginResponse();
        LoginCommand command = new LoginCommand();
        // All four fields are passed unchanged whatever the login type.
        command.setMobile(login.getMobile());
        command.setCode(login.getCode());
        command.setPwd(login.getPwd());
        command.setLoginType(login.getLoginType());

        Result<UserLoginDTO> result = userService.login(command);
        UserLoginDTO userLoginDTO = ResultUtils.extractData(result);
        StaffDTO staff = userLoginDTO.getStaff();
        // The token is set before the property copy below, so a token property on the DTO would
        // replace it.
        String token = userCache.issueToken(userLoginDTO, response);
        resp.setToken(token);
        BeanUtils.copyProperties(userLoginDTO, resp);
        // The explicit setters run after the copy and take precedence; for a user 7 with staff
        // record 42, id is 7 and staffId is 42.
        resp.setId(staff.getUserId());
        resp.setStaffId(staff.getId());
        resp.setMerchantId(staff.getMerchantId());
        resp.setNickName(staff.getRealname());
        return ResultUtils.success(resp);
    }

    @ApiOperation(value = "用户登出接口")
    @PostMapping("/login-out")
    @Login
    public Result loginOut(HttpServletRequest request) {
        // UserCache receives the whole request for logout.
        userCache.logout(request);
        return ResultUtils.success();
    }

    @ApiOperation(value = "自助找回密码", notes = "自助重置密码")
    @PostMapping("/self-recovery-pwd")
    public Result selfRecoveryPwd(@Validated @RequestBody SelfRecoveryPwdRequest selfRecoveryPwd, BindingResult bindingResult) {
        // validBind from BaseController is evaluated and, when it fails, evaluated again to
        // produce the returned error.
        if (!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        String mobile = selfRecoveryPwd.getMobile();
        // A malformed mobile is rejected here before any remote call.
        if (!textValidation.isPhone(mobile)) {
            return ResultUtils.error("", "请输入正确的手机号码格式");
        }
        SelfRecoveryPwdCommand command = new SelfRecoveryPwdCommand();
        command.setCode(selfRecoveryPwd.getCode());
        command.setMobile(mobile);
        command.setNewPwd(selfRecoveryPwd.getPassword());
        Result result = userService.selfRecoveryPwd(command);
        // On success any data from the service is dropped; on failure its error message is used
        // unless blank, then a default reset-failed message.
        if (result.isSuccess()) {
            return ResultUtils.success();
        }
        return ResultUtils.error("", StringUtils.defaultIfBlank(result.getErrMsg(),"重置密码失败"));
    }

}
