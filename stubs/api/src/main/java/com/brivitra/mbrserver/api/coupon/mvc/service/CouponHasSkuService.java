package com.brivitra.mbrserver.api.coupon.mvc.service;

import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponHasSkuCondition;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the products (SKUs) that a coupon applies to.
 */
public interface CouponHasSkuService {

    /**
     * Links the coupon to the SKUs.
     */
    @PostMapping("/coupon-has-sku/save")
    Result<Void> save(@RequestBody CouponHasSkuCondition condition);

    /**
     * Replaces the coupon's SKUs with the given ones.
     */
    @PostMapping("/coupon-has-sku/update")
    Result<Void> update(@RequestBody CouponHasSkuCondition condition);

    /**
     * Unlinks the SKUs from every coupon.
     */
    @PostMapping("/coupon-has-sku/del-by-sku-ids")
    Result<Void> delBySkuIds(@RequestBody List<Long> skuIds);
}
