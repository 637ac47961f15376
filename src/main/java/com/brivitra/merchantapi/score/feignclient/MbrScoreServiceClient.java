/*
 * Feign client bound to mbr-server that turns the inherited MbrScoreService methods into remote
 * calls.
 */
package com.brivitra.merchantapi.score.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrScoreServiceClient extends MbrScoreService {
}
