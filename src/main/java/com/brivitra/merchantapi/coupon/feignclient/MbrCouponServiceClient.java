/*
 * Feign proxy that sends every MbrCouponService interface call to the service registered as
 * mbr-server.
 */
package com.brivitra.merchantapi.coupon.feignclient;

import com.brivitra.mbrserver.api.coupon.mvc.service.MbrCouponService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrCouponServiceClient extends MbrCouponService {
}
