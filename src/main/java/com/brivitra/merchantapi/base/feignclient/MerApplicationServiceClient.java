package com.brivitra.merchantapi.base.feignclient;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerApplicationService;

import org.springframework.cloud.netflix.feign.FeignClient;

/**
 * 合作方应用
 */
@FeignClient(value = "merchant-server")
public interface MerApplicationServiceClient extends MerApplicationService {
}
