package stubs.server.complex;

import com.brivitra.complexserver.bcrm.mvc.service.BCRMSyncService;
import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMModifyCommand;
import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMSaveCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's BCRMSyncService: merchants that BCRM adds or changes (by their
 * number) go into the merchants table.
 */
@RestController
public class BCRMSyncServiceStub implements BCRMSyncService {

    private final Store.Table<MerInfoDTO> merchants;

    public BCRMSyncServiceStub(Store store) {
        merchants = store.table("merchants", MerInfoDTO.class);
    }

    @Override
    public Result save(@RequestBody BCRMSaveCommand command) {
        if (find(command.getMerNum()) != null) {
            return ResultUtils.error("", "商户编号已存在");
        }
        MerInfoDTO merchant = new MerInfoDTO();
        BeanUtils.copyProperties(command, merchant);
        merchants.save(merchant);
        return ResultUtils.success();
    }

    /**
     * In this stub a temporary save is stored exactly like a normal save, with the same
     * duplicate-number check.
     */
    @Override
    public Result saveTmp(@RequestBody BCRMSaveCommand command) {
        return save(command);
    }

    @Override
    public Result update(@RequestBody BCRMModifyCommand command) {
        MerInfoDTO merchant = find(command.getMerNum());
        if (merchant == null) {
            return ResultUtils.error("", "商户不存在");
        }
        BeanUtils.copyProperties(command, merchant);
        return ResultUtils.success();
    }

    private MerInfoDTO find(String merNum) {
        return merchants.stream().filter(m -> m.getMerNum().equals(merNum)).findFirst().orElse(null);
    }
}
