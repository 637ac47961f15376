package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecHasMerService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecHasMerCommand;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrCardSpecHasMerService: a merchant's switch per card kind.
 */
@RestController
public class MbrCardSpecHasMerServiceStub implements MbrCardSpecHasMerService {

    private final Store.Table<MbrCardSpecRow> specs;
    private final Store.Table<MbrCardSpecHasMerRow> switches;

    public MbrCardSpecHasMerServiceStub(Store store) {
        specs = store.table("memberCardSpecs", MbrCardSpecRow.class);
        switches = store.table("memberCardSpecMerchants", MbrCardSpecHasMerRow.class);
    }

    @Override
    public synchronized Result modifyMerCardSpecSwitch(@RequestBody ModifyMbrCardSpecHasMerCommand command) {
        if (specs.get(command.getId()) == null || command.getEnable() == null) {
            return ResultUtils.error("", "卡种或开关不存在");
        }
        MbrCardSpecHasMerRow row = switches.stream().filter(s -> s.getMerchantId().equals(command.getMerchantId())
                && s.getCardSpecId().equals(command.getId())).findFirst().orElseGet(MbrCardSpecHasMerRow::new);
        row.setMerchantId(command.getMerchantId());
        row.setCardSpecId(command.getId());
        row.setEnable(command.getEnable().value);
        switches.save(row);
        return ResultUtils.success();
    }
}
