package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecConfigService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.MbrCardSpecConfigEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrCardSpecConfigService: a merchant's settings per card kind, kept by
 * their MbrCardSpecConfigEnum key and answered under its field name.
 */
@RestController
public class MbrCardSpecConfigServiceStub implements MbrCardSpecConfigService {

    private final Store.Table<MbrConfigRow> configs;

    public MbrCardSpecConfigServiceStub(Store store) {
        configs = store.table("memberCardSpecConfigs", MbrConfigRow.class);
    }

    @Override
    public Result<MbrCardSpecConfigDTO> getCardSpecConfig(@RequestBody GetMbrCardSpecConfigCondition condition) {
        MbrConfigRow row = row(condition.getMerchantId(), condition.getCardSpecId());
        MbrCardSpecConfigDTO dto = new MbrCardSpecConfigDTO();
        dto.setCardSpecId(row.getCardSpecId());
        BeanWrapperImpl wrapper = new BeanWrapperImpl(dto);
        for (MbrCardSpecConfigEnum setting : MbrCardSpecConfigEnum.values()) {
            wrapper.setPropertyValue(setting.field, row.getConfigs().get(setting.key));
        }
        return ResultUtils.success(dto);
    }

    @Override
    public Result modifyMbrCardSpecConfig(@RequestBody ModifyMbrCardSpecConfigCommand command) {
        row(command.getMerchantId(), command.getCardSpecId()).getConfigs().putAll(command.getConfigMap());
        return ResultUtils.success();
    }

    /**
     * The merchant's settings record of that card kind, made empty on its first use.
     */
    private synchronized MbrConfigRow row(Long merchantId, Long cardSpecId) {
        return configs.stream().filter(r -> r.getMerchantId().equals(merchantId) && r.getCardSpecId().equals(cardSpecId))
                .findFirst().orElseGet(() -> {
                    MbrConfigRow row = new MbrConfigRow();
                    row.setMerchantId(merchantId);
                    row.setCardSpecId(cardSpecId);
                    return configs.save(row);
                });
    }
}
