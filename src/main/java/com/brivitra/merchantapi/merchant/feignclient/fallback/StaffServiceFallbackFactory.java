/*
 * Supplies the fallback for StaffServiceClient when a remote staff call fails. Feign's Hystrix
 * support calls create with the failure, and create returns an anonymous client whose methods hand
 * back an error Result instead of reaching merchant-server. The anonymous class captures the
 * cause, so the shared print helper logs the failure that triggered this particular fallback.
 * Callers therefore see a failed call as an ordinary error Result rather than as an exception.
 */
package com.brivitra.merchantapi.merchant.feignclient.fallback;

import com.brivitra.merchantapi.merchant.feignclient.StaffServiceClient;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SaveStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfModifyPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfUpdateStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.QueryQrcodeStaffCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.QueryStaffListCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StaffServiceFallbackFactory implements FallbackFactory<StaffServiceClient> {

    /**
     * One logger is shared by every fallback instance this factory creates.
     */
    private static final Logger log = LoggerFactory.getLogger(StaffServiceFallbackFactory.class);

    @Override
    public StaffServiceClient create(Throwable cause) {

        return new StaffServiceClient() {

            // Logs a fixed degradation marker, then the cause. Because cause is the last argument
            // and the message has no placeholder, SLF4J logs it as a throwable with its stack
            // trace.
            private void print(){
                log.warn("------ StaffServiceClient -----服务降级-end");
                log.warn("错误原因:", cause);
            }

            @Override
            public Result<PageResponse<StaffDTO>> queryList(QueryStaffListCondition condition) {
                print();
                // The fallback methods follow this pattern: they return ResultUtils.error with
                // empty strings for both arguments, whatever the input.
                return ResultUtils.error("", "");
            }

            public Result<List<StaffDTO>> findByIds(QueryStaffListCondition condition) {
                return ResultUtils.error("", "");
            }

            @Override
            public Result<StaffDTO> getInfo(Long staffId) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result save(SaveStaffCommand command) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result modify(ModifyStaffCommand command) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result selfModify(SelfUpdateStaffCommand command) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result selfModifyPwd(SelfModifyPwdCommand command) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result logout(Long staffId) {
                print();
                return ResultUtils.error("", "");
            }

            @Override
            public Result enable(Long staffId) {
                print();
                return ResultUtils.error("", "");
            }

            public Result<StaffDTO> findByMobile(String mobile) {
                print();
                return ResultUtils.error("", "");
            }

            public Result<List<StaffDTO>> merGetStaff(QueryQrcodeStaffCondition queryQrcodeStaffCondition) {
                print();
                return ResultUtils.error("", "");
            }

        };
    }

}
