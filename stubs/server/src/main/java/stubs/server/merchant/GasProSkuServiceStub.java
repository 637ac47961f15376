package stubs.server.merchant;

import com.brivitra.merchantserver.api.pro.mvc.service.GasProSkuService;
import com.brivitra.merchantserver.api.pro.mvc.service.command.CreateGasProSkuCommand;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;
import stubs.server.mbr.MbrCardSpecRow;

/**
 * Stand-in for merchant-server's GasProSkuService: each merchant's oil products (table
 * "gasProSkus"), of a kind of the table "gasPros"; a card kind (table "memberCardSpecs") lists
 * those of the kinds that it covers. saveModify answers the product's id; del marks the product
 * deleted: it leaves the lists and can be changed no more, while get still answers it.
 */
@RestController
public class GasProSkuServiceStub implements GasProSkuService {

    private final Store.Table<GasProSkuRow> skus;
    private final Store.Table<GasProDTO> pros;
    private final Store.Table<MbrCardSpecRow> specs;
    private final ProCategoryServiceStub categories;

    public GasProSkuServiceStub(Store store, ProCategoryServiceStub categories) {
        skus = store.table("gasProSkus", GasProSkuRow.class);
        pros = store.table("gasPros", GasProDTO.class);
        specs = store.table("memberCardSpecs", MbrCardSpecRow.class);
        this.categories = categories;
    }

    @Override
    public Result<List<GasProSkuDTO>> findGasProSku(@RequestBody GasProSkuCondition condition) {
        MbrCardSpecRow spec = specs.get(condition.getCardSpecId());
        return ResultUtils.success(skus.stream().filter(s -> s.listedFor(condition.getMerchantId())
                && (condition.getProCategoryId() == null || condition.getProCategoryId().equals(pros.get(s.getProId()).getProCategoryId()))
                && (condition.getCardSpecId() == null || spec != null && spec.getProIds().contains(s.getProId()))).collect(Collectors.<GasProSkuDTO>toList()));
    }

    @Override
    public Result<GasProSkuDTO> get(@PathVariable("id") Long id) {
        GasProSkuDTO sku = skus.get(id);
        return sku == null ? ResultUtils.error("", "油品不存在") : ResultUtils.success(sku);
    }

    @Override
    public Result del(@PathVariable("id") Long id) {
        GasProSkuRow sku = skus.get(id);
        if (sku == null || sku.isDeleted()) {
            return ResultUtils.error("", "油品不存在");
        }
        sku.setDeleted(true);
        return ResultUtils.success();
    }

    @Override
    public Result saveModify(@RequestBody CreateGasProSkuCommand command) {
        GasProDTO pro = pros.get(command.getProId());
        Long merchantId = categories.merchantId(command.getMerNum());
        GasProSkuRow sku = command.getId() == null ? new GasProSkuRow() : skus.get(command.getId());
        if (pro == null || sku == null || sku.isDeleted() || command.getId() != null && !sku.getMerchantId().equals(merchantId)) {
            return ResultUtils.error("", pro == null ? "油品品类不存在" : "油品不存在");
        }
        sku.setMerchantId(merchantId);
        sku.setSkuName(command.getSkuName());
        sku.setProId(pro.getId());
        sku.setProName(pro.getProName());
        sku.setPrice(command.getPrice());
        return ResultUtils.success(skus.save(sku).getId());
    }

    @Override
    public Result<List<ProCategoryDTO>> findProCategoryList(@RequestBody ProCategoryCondition condition) {
        return categories.findProCategoryList(condition);
    }
}
