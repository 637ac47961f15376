package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.command.CheckUserPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.LoginCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfRecoveryPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.UserLoginDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: the login users.
 */
public interface UserService {

    @PostMapping("/user/login")
    Result<UserLoginDTO> login(@RequestBody LoginCommand loginCommand);

    @PostMapping("/user/self-recovery-pwd")
    Result selfRecoveryPwd(@RequestBody SelfRecoveryPwdCommand selfRecoveryPwdCommand);

    @PostMapping("/user/check-pwd")
    Result<Boolean> checkPwd(@RequestBody CheckUserPwdCommand checkUserPwdCommand);
}
