/*
 * Supplies the fallback for UserServiceClient when a remote login, password-recovery or
 * password-check call fails. create receives the failure from Feign's Hystrix support and returns
 * an anonymous client. That client logs the failure through print and answers each call with
 * ResultUtils.error given empty strings, without contacting merchant-server.
 */
package com.brivitra.merchantapi.merchant.feignclient.fallback;

import com.brivitra.merchantapi.merchant.feignclient.UserServiceClient;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.CheckUserPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.LoginCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfRecoveryPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.UserLoginDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserServiceClientFallbackFactory implements FallbackFactory<UserServiceClient> {

    private static final Logger log = LoggerFactory.getLogger(UserServiceClientFallbackFactory.class);

    @Override
    public UserServiceClient create(Throwable cause) {

        return new UserServiceClient() {

            // Logs a fixed marker and then the captured cause. SLF4J treats the trailing Throwable
            // as an exception and prints its stack trace.
            private void print(){
                log.warn("------UserServiceClient-----服务降级-end");
                log.warn("错误原因:", cause);
            }

            @Override
            public Result<UserLoginDTO> login(LoginCommand loginCommand) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result selfRecoveryPwd(SelfRecoveryPwdCommand selfRecoveryPwdCommand) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result<Boolean> checkPwd(CheckUserPwdCommand checkUserPwdCommand) {
                print();
                return ResultUtils.error("", "");
            }

        };
    }

}
