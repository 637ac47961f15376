package stubs.server.mbr;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreRuleHasSkuService;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleHasSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrScoreRuleHasSkuService: the links of points rules to product SKUs
 * (table "mbrScoreRuleHasSkus").
 */
@RestController
public class MbrScoreRuleHasSkuServiceStub implements MbrScoreRuleHasSkuService {

    private final Store.Table<MbrScoreRuleHasSkuDTO> links;

    public MbrScoreRuleHasSkuServiceStub(Store store) {
        links = store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class);
    }

    @Override
    public Result delBySkuIds(@RequestBody List<Long> skuIds) {
        links.stream().filter(l -> skuIds.contains(l.getSkuId())).forEach(l -> links.remove(l.getId()));
        return ResultUtils.success();
    }
}
