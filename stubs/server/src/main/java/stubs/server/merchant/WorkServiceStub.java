package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.WorkService;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.WorkStatusCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.WorkStatusCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkRecordDetailDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkUserDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's WorkService: the work periods of a merchant's staff (table
 * "workRecords", keyed by workRecordId); a staff member is on duty while a period of his has no
 * end. Going off duty with auto-continue on opens his next period at once.
 */
@RestController
public class WorkServiceStub implements WorkService {

    private final Store.Table<StaffDTO> staff;
    private final Store.Table<WorkRecordDetailDTO> works;

    public WorkServiceStub(Store store) {
        staff = store.table("staff", StaffDTO.class);
        works = store.table("workRecords", WorkRecordDetailDTO.class, "workRecordId");
    }

    @Override
    public synchronized Result<WorkRecordDetailDTO> modifyWorkStatus(@RequestBody WorkStatusCondition condition) {
        StaffDTO member = staff.get(condition.getStaffId());
        if (member == null || !member.getMerchantId().equals(condition.getMerchantId())) {
            return ResultUtils.error("", "员工不存在");
        }
        WorkRecordDetailDTO open = open(member.getId());
        Date now = new Date();
        if (WorkStatusCommand.StatusEnum.TOWORK.value.equals(condition.getStatus())) {
            return open != null ? ResultUtils.error("", "该员工已上班") : ResultUtils.success(start(member, now));
        }
        if (open == null) {
            return ResultUtils.error("", "该员工未上班");
        }
        open.setEndDate(now);
        if (WorkStatusCommand.AutoWorkStatus.OPEN.value.equals(condition.getAutoWorkStatus())) {
            start(member, now);
        }
        return ResultUtils.success(open);
    }

    @Override
    public Result<List<WorkUserDTO>> getWorkUserList(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(staff.stream().filter(s -> s.getMerchantId().equals(merchantId)).map(s -> {
            WorkUserDTO user = new WorkUserDTO();
            user.setStaffId(s.getId());
            user.setUserName(s.getRealname());
            user.setHeadImgUrl(s.getHeadimgUrl());
            user.setStatus((open(s.getId()) == null ? WorkStatusCommand.StatusEnum.OFFWORK : WorkStatusCommand.StatusEnum.TOWORK).value);
            return user;
        }).collect(Collectors.toList()));
    }

    private WorkRecordDetailDTO open(Long staffId) {
        return works.stream().filter(w -> w.getStaffId().equals(staffId) && w.getEndDate() == null).findFirst().orElse(null);
    }

    private WorkRecordDetailDTO start(StaffDTO member, Date now) {
        WorkRecordDetailDTO work = new WorkRecordDetailDTO();
        work.setStaffId(member.getId());
        work.setRealname(member.getRealname());
        work.setStartDate(now);
        return works.save(work);
    }
}
