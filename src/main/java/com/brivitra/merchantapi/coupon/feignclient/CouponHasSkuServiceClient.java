/*
 * Feign proxy that sends every CouponHasSkuService interface call to the service registered as
 * mbr-server.
 */
package com.brivitra.merchantapi.coupon.feignclient;

import com.brivitra.mbrserver.api.coupon.mvc.service.CouponHasSkuService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface CouponHasSkuServiceClient extends CouponHasSkuService {
}
