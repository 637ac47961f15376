package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.ProCategoryService;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategorySkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's ProCategoryService: the seeded product categories (table
 * "proCategories"), the given one where the condition names it, each with the ids and names of the
 * merchant's products (table "gasProSkus", deleted ones left out) of its kinds (table "gasPros").
 */
@RestController
public class ProCategoryServiceStub implements ProCategoryService {

    private final Store.Table<ProCategoryDTO> categories;
    private final Store.Table<GasProDTO> pros;
    private final Store.Table<GasProSkuRow> skus;
    private final Store.Table<MerInfoDTO> merchants;

    public ProCategoryServiceStub(Store store) {
        categories = store.table("proCategories", ProCategoryDTO.class);
        pros = store.table("gasPros", GasProDTO.class);
        skus = store.table("gasProSkus", GasProSkuRow.class);
        merchants = store.table("merchants", MerInfoDTO.class);
    }

    @Override
    public Result<List<ProCategoryDTO>> findProCategoryList(@RequestBody ProCategoryCondition condition) {
        Long merchantId = merchantId(condition.getMerNum());
        return ResultUtils.success(categories.stream().filter(c -> condition.getProCategoryId() == null || condition.getProCategoryId().equals(c.getId())).map(c -> {
            ProCategoryDTO category = new ProCategoryDTO();
            category.setId(c.getId());
            category.setCategoryName(c.getCategoryName());
            category.setGoodsIdNames(skus.stream().filter(s -> s.listedFor(merchantId) && c.getId().equals(pros.get(s.getProId()).getProCategoryId())).map(s -> {
                ProCategorySkuDTO goods = new ProCategorySkuDTO();
                goods.setSkuId(s.getId());
                goods.setSkuName(s.getSkuName());
                return goods;
            }).collect(Collectors.toList()));
            return category;
        }).collect(Collectors.toList()));
    }

    /**
     * The id of the merchant with that number; null for an unknown number.
     */
    Long merchantId(String merNum) {
        return merchants.stream().filter(m -> m.getMerNum().equals(merNum)).map(MerInfoDTO::getId).findFirst().orElse(null);
    }
}
