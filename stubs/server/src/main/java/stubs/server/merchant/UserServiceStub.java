package stubs.server.merchant;

import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.brivitra.merchantserver.api.merchant.mvc.service.UserService;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.CheckUserPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.LoginCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.SelfRecoveryPwdCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.UserLoginDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Objects;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;
import stubs.server.complex.VerificationCodeServiceStub;

/**
 * Stand-in for merchant-server's UserService: logins (loginType 1 by password, 2 by SMS code) over
 * the seeded users and their staff records.
 */
@RestController
public class UserServiceStub implements UserService {

    private final Store.Table<UserRow> users;
    private final Store.Table<StaffDTO> staff;
    private final Store.Table<MerInfoDTO> merchants;
    private final VerificationCodeServiceStub codes;

    public UserServiceStub(Store store, VerificationCodeServiceStub codes) {
        this.codes = codes;
        users = store.table("users", UserRow.class);
        staff = store.table("staff", StaffDTO.class);
        merchants = store.table("merchants", MerInfoDTO.class);
    }

    @Override
    public Result<UserLoginDTO> login(@RequestBody LoginCommand command) {
        UserRow user = findByMobile(command.getMobile());
        boolean byCode = Integer.valueOf(2).equals(command.getLoginType());
        if (user == null || (byCode ? !codes.check(MerRedisConst.loginCode(command.getMobile()), command.getCode())
                : !Objects.equals(user.getPassword(), command.getPwd()))) {
            return ResultUtils.error("", byCode ? "手机号或验证码错误" : "手机号或密码错误");
        }
        StaffDTO staffDTO = staff.stream().filter(s -> user.getId().equals(s.getUserId())).findFirst().orElse(null);
        if (staffDTO == null || !Integer.valueOf(1).equals(staffDTO.getEnable())) {
            return ResultUtils.error("", "账号不可用");
        }
        UserLoginDTO dto = new UserLoginDTO();
        dto.setId(user.getId());
        dto.setMobile(user.getMobile());
        dto.setMerNum(merchants.get(staffDTO.getMerchantId()).getMerNum());
        dto.setStaff(staffDTO);
        return ResultUtils.success(dto);
    }

    @Override
    public Result selfRecoveryPwd(@RequestBody SelfRecoveryPwdCommand command) {
        UserRow user = findByMobile(command.getMobile());
        if (user == null || !codes.check(MerRedisConst.selfResetPwd(command.getMobile()), command.getCode())) {
            return ResultUtils.error("", "手机号或验证码错误");
        }
        user.setPassword(command.getNewPwd());
        return ResultUtils.success();
    }

    @Override
    public Result<Boolean> checkPwd(@RequestBody CheckUserPwdCommand command) {
        UserRow user = users.get(command.getUserId());
        return user == null ? ResultUtils.error("", "用户不存在") : ResultUtils.success(Objects.equals(user.getPassword(), command.getPwd()));
    }

    private UserRow findByMobile(String mobile) {
        return users.stream().filter(u -> u.getMobile().equals(mobile)).findFirst().orElse(null);
    }
}
