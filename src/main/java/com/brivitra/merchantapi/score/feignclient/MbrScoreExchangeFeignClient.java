/*
 * Feign client bound to the mbr-server service that makes the inherited MbrScoreExchangeService
 * methods into remote calls.
 */
package com.brivitra.merchantapi.score.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrScoreExchangeFeignClient extends MbrScoreExchangeService {
}
