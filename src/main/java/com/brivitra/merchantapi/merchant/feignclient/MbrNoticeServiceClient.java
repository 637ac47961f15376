/*
 * Declares a Feign client that routes the inherited MbrNoticeService calls to the mbr-server
 * service.
 */
package com.brivitra.merchantapi.merchant.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrNoticeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrNoticeServiceClient extends MbrNoticeService {
}
