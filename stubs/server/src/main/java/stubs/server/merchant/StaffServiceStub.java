package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.StaffService;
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

import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's StaffService: staff members with their login users (table users,
 * linked by userId) and their role; logout disables a staff member, enable enables him again.
 */
@RestController
public class StaffServiceStub implements StaffService {

    private final Store.Table<StaffDTO> staff;
    private final Store.Table<UserRow> users;
    private final Store.Table<RoleDTO> roles;

    public StaffServiceStub(Store store) {
        staff = store.table("staff", StaffDTO.class);
        users = store.table("users", UserRow.class);
        roles = store.table("roles", RoleDTO.class);
    }

    @Override
    public Result<PageResponse<StaffDTO>> queryList(@RequestBody QueryStaffListCondition condition) {
        return ResultUtils.success(Store.page(staff.stream()
                .filter(s -> Objects.equals(s.getMerchantId(), condition.getMerchantId()))
                .filter(s -> StringUtils.isBlank(condition.getRealname()) || StringUtils.contains(s.getRealname(), condition.getRealname()))
                .filter(s -> StringUtils.isBlank(condition.getMobile()) || StringUtils.contains(s.getMobilePhone(), condition.getMobile()))
                .filter(s -> condition.getEnable() == null || condition.getEnable().equals(s.getEnable()))
                .collect(Collectors.toList()), condition.getPageNO(), condition.getPageSize()));
    }

    @Override
    public Result<StaffDTO> getInfo(@PathVariable("staffId") Long staffId) {
        StaffDTO staffDTO = staff.get(staffId);
        return staffDTO == null ? ResultUtils.error("", "员工不存在") : ResultUtils.success(staffDTO);
    }

    @Override
    public Result save(@RequestBody SaveStaffCommand command) {
        RoleDTO role = roles.get(command.getRoleId());
        if (role == null || !role.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "角色不存在");
        }
        if (users.stream().anyMatch(u -> u.getMobile().equals(command.getMobilePhone()))) {
            return ResultUtils.error("", "手机号已存在");
        }
        UserRow user = new UserRow();
        user.setMobile(command.getMobilePhone());
        user.setPassword(command.getPassword());
        users.save(user);
        StaffDTO staffDTO = new StaffDTO();
        staffDTO.setUserId(user.getId());
        staffDTO.setMerchantId(command.getMerchantId());
        staffDTO.setRealname(command.getRealname());
        staffDTO.setMobilePhone(command.getMobilePhone());
        staffDTO.setSex(command.getSex());
        staffDTO.setHeadimgUrl(command.getHeadimgUrl());
        staffDTO.setEnable(1);
        staffDTO.setRoles(Collections.singletonList(role));
        staff.save(staffDTO);
        return ResultUtils.success();
    }

    @Override
    public Result modify(@RequestBody ModifyStaffCommand command) {
        StaffDTO staffDTO = staff.get(command.getId());
        RoleDTO role = roles.get(command.getRoleId());
        if (staffDTO == null || role == null || !role.getMerchantId().equals(staffDTO.getMerchantId())) {
            return ResultUtils.error("", "员工或角色不存在");
        }
        staffDTO.setRealname(command.getRealname());
        staffDTO.setMobilePhone(command.getMobilePhone());
        staffDTO.setSex(command.getSex());
        staffDTO.setHeadimgUrl(command.getHeadimgUrl());
        staffDTO.setRoles(Collections.singletonList(role));
        UserRow user = users.get(staffDTO.getUserId());
        user.setMobile(command.getMobilePhone());
        if (StringUtils.isNotBlank(command.getPassword())) {
            user.setPassword(command.getPassword());
        }
        return ResultUtils.success();
    }

    @Override
    public Result selfModify(@RequestBody SelfUpdateStaffCommand command) {
        StaffDTO staffDTO = staff.get(command.getId());
        if (staffDTO == null) {
            return ResultUtils.error("", "员工不存在");
        }
        staffDTO.setRealname(command.getRealname());
        staffDTO.setSex(command.getSex());
        staffDTO.setHeadimgUrl(command.getHeadimgUrl());
        return ResultUtils.success();
    }

    @Override
    public Result selfModifyPwd(@RequestBody SelfModifyPwdCommand command) {
        UserRow user = users.get(command.getUserId());
        if (user == null || !Objects.equals(user.getPassword(), command.getOldPassword())) {
            return ResultUtils.error("", "原密码错误");
        }
        user.setPassword(command.getNewPassowrd());
        return ResultUtils.success();
    }

    @Override
    public Result logout(@PathVariable("staffId") Long staffId) {
        return setEnable(staffId, 0);
    }

    @Override
    public Result enable(@PathVariable("staffId") Long staffId) {
        return setEnable(staffId, 1);
    }

    private Result setEnable(Long staffId, int enable) {
        StaffDTO staffDTO = staff.get(staffId);
        if (staffDTO == null) {
            return ResultUtils.error("", "员工不存在");
        }
        staffDTO.setEnable(enable);
        return ResultUtils.success();
    }
}
