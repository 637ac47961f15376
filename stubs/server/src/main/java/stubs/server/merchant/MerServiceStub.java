package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerService;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyMerCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.beans.BeanUtils;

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
        MerInfoDTO merchant = merchants.stream().filter(m -> m.getMerNum().equals(merNum)).findFirst().orElse(null);
        return merchant == null ? ResultUtils.error("", "商户不存在") : ResultUtils.success(merchant);
    }

    @Override
    public Result modifyInfo(@RequestBody ModifyMerCommand command) {
        MerInfoDTO merchant = merchants.get(command.getId());
        if (merchant == null) {
            return ResultUtils.error("", "商户不存在");
        }
        BeanUtils.copyProperties(command, merchant);
        return ResultUtils.success();
    }
}
