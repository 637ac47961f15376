package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerService;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyMerCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's MerService: the seeded merchants.
 */
@RestController
public class MerServiceStub implements MerService {

    private final Store.Table<MerInfoDTO> merchants;

    public MerServiceStub(Store store) {
        merchants = store.table("merchants", MerInfoDTO.class);
    }

    @Override
    public Result<MerInfoDTO> getInfo(@PathVariable("merchantId") Long merchantId) {
        MerInfoDTO merchant = merchants.get(merchantId);
        return merchant == null ? ResultUtils.error("", "商户不存在") : ResultUtils.success(merchant);
    }

    @Override
    public Result<MerInfoDTO> getInfoByMerNum(@PathVariable("merNum") String merNum) {
        return ResultUtils.error("", "未实现");
    }

    @Override
    public Result modifyInfo(@RequestBody ModifyMerCommand command) {
        return ResultUtils.error("", "未实现");
    }
}
