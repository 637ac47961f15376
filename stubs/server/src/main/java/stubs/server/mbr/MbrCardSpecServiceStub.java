package stubs.server.mbr;

import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecService;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;
import stubs.server.merchant.GasProSkuServiceStub;

/**
 * Stand-in for mbr-server's MbrCardSpecService: the seeded card kinds, each with the merchant's
 * products of the oil kinds it covers (GasProSkuServiceStub's card kind filter) and the merchant's
 * switch for it (off where the merchant has none).
 */
@RestController
public class MbrCardSpecServiceStub implements MbrCardSpecService {

    private final Store.Table<MbrCardSpecRow> specs;
    private final Store.Table<MbrCardSpecHasMerRow> switches;
    private final GasProSkuServiceStub skus;

    public MbrCardSpecServiceStub(Store store, GasProSkuServiceStub skus) {
        specs = store.table("memberCardSpecs", MbrCardSpecRow.class);
        switches = store.table("memberCardSpecMerchants", MbrCardSpecHasMerRow.class);
        this.skus = skus;
    }

    @Override
    public Result<List<MbrCardSpecDTO>> findMbrCardSpec(@RequestBody MbrCardSpecCondition condition) {
        return ResultUtils.success(specs.stream().map(spec -> {
            MbrCardSpecDTO dto = new MbrCardSpecDTO();
            dto.setId(spec.getId());
            dto.setName(spec.getName());
            GasProSkuCondition products = new GasProSkuCondition();
            products.setMerchantId(condition.getMerchantId());
            products.setCardSpecId(spec.getId());
            dto.setProSkuDTOS(skus.findGasProSku(products).getData());
            dto.setEnable(switches.stream().filter(s -> s.getMerchantId().equals(condition.getMerchantId())
                    && s.getCardSpecId().equals(spec.getId())).map(MbrCardSpecHasMerRow::getEnable)
                    .findFirst().orElse(EnableEnum.DISABLED.value));
            return dto;
        }).collect(Collectors.toList()));
    }
}
