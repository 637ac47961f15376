package stubs.server.mbr;

import com.brivitra.dream.common.enums.MbrConfigEnum;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrConfigService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrConfigService: each merchant's member settings, kept by their
 * MbrConfigEnum dbName and answered under its field name, with the name of the merchant's gift coupon
 * (MbrCouponServiceStub's coupon of that number).
 */
@RestController
public class MbrConfigServiceStub implements MbrConfigService {

    private final Store.Table<MbrConfigRow> configs;
    private final MbrCouponServiceStub coupons;

    public MbrConfigServiceStub(Store store, MbrCouponServiceStub coupons) {
        configs = store.table("memberConfigs", MbrConfigRow.class);
        this.coupons = coupons;
    }

    @Override
    public Result<MbrConfigDTO> find(@PathVariable("merchantId") Long merchantId) {
        MbrConfigRow row = row(merchantId);
        MbrConfigDTO dto = new MbrConfigDTO();
        dto.setMbrConfigId(row.getId());
        BeanWrapperImpl wrapper = new BeanWrapperImpl(dto);
        for (MbrConfigEnum setting : MbrConfigEnum.values()) {
            wrapper.setPropertyValue(setting.fieldName, row.getConfigs().get(setting.dbName));
        }
        MbrCouponDTO gift = coupons.find(merchantId, null, dto.getGiftCouponNumber());
        dto.setGiftCouponName(gift == null ? null : gift.getName());
        return ResultUtils.success(dto);
    }

    @Override
    public Result save(@RequestBody CreateMbrConfigCommand command) {
        return put(command.getMerchantId(), command.getMbrConfigMap());
    }

    @Override
    public Result update(@RequestBody ModifyMbrConfigCommand command) {
        return put(command.getMerchantId(), command.getConfigMap());
    }

    private Result put(Long merchantId, Map<String, String> settings) {
        row(merchantId).getConfigs().putAll(settings);
        return ResultUtils.success();
    }

    /**
     * The merchant's settings record, made empty on its first use.
     */
    private synchronized MbrConfigRow row(Long merchantId) {
        return configs.stream().filter(r -> r.getMerchantId().equals(merchantId)).findFirst().orElseGet(() -> {
            MbrConfigRow row = new MbrConfigRow();
            row.setMerchantId(merchantId);
            return configs.save(row);
        });
    }
}
