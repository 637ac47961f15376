package stubs.server.mbr;

import com.brivitra.mbrserver.api.coupon.mvc.service.CouponHasSkuService;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponHasSkuCondition;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's CouponHasSkuService: the links of coupons to product SKUs.
 */
@RestController
public class CouponHasSkuServiceStub implements CouponHasSkuService {

    private final Store.Table<CouponSkuRow> links;

    public CouponHasSkuServiceStub(Store store) {
        links = store.table("couponHasSkus", CouponSkuRow.class);
    }

    @Override
    public Result<Void> save(@RequestBody CouponHasSkuCondition condition) {
        for (Long skuId : condition.getSkuId()) {
            CouponSkuRow link = new CouponSkuRow();
            link.setCouponId(condition.getCouponId());
            link.setSkuId(skuId);
            links.save(link);
        }
        return ResultUtils.success();
    }

    @Override
    public Result<Void> update(@RequestBody CouponHasSkuCondition condition) {
        links.stream().filter(l -> l.getCouponId().equals(condition.getCouponId())).forEach(l -> links.remove(l.getId()));
        return save(condition);
    }

    @Override
    public Result<Void> delBySkuIds(@RequestBody List<Long> skuIds) {
        links.stream().filter(l -> skuIds.contains(l.getSkuId())).forEach(l -> links.remove(l.getId()));
        return ResultUtils.success();
    }
}
