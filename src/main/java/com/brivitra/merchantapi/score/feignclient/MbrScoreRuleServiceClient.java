/*
 * Feign client bound to mbr-server that turns the inherited MbrScoreRuleService methods into
 * remote calls.
 */
package com.brivitra.merchantapi.score.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreRuleService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrScoreRuleServiceClient extends MbrScoreRuleService {
}
