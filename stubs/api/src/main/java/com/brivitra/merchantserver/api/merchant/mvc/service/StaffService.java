package com.brivitra.merchantserver.api.merchant.mvc.service;

import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SaveStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfModifyPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfUpdateStaffCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.QueryStaffListCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: the merchants' staff.
 */
public interface StaffService {

    @PostMapping("/staff/query-list")
    Result<PageResponse<StaffDTO>> queryList(@RequestBody QueryStaffListCondition condition);

    @GetMapping("/staff/get-info/{staffId}")
    Result<StaffDTO> getInfo(@PathVariable("staffId") Long staffId);

    @PostMapping("/staff/save")
    Result save(@RequestBody SaveStaffCommand command);

    @PostMapping("/staff/modify")
    Result modify(@RequestBody ModifyStaffCommand command);

    @PostMapping("/staff/self-modify")
    Result selfModify(@RequestBody SelfUpdateStaffCommand command);

    @PostMapping("/staff/self-modify-pwd")
    Result selfModifyPwd(@RequestBody SelfModifyPwdCommand command);

    @PostMapping("/staff/logout/{staffId}")
    Result logout(@PathVariable("staffId") Long staffId);

    @PostMapping("/staff/enable/{staffId}")
    Result enable(@PathVariable("staffId") Long staffId);
}
