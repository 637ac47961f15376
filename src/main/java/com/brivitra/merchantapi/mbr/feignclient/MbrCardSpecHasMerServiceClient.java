/*
 * Feign client bound to the mbr-server service, through which MbrCardSpecHasMerService methods are
 * invoked remotely.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecHasMerService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrCardSpecHasMerServiceClient extends MbrCardSpecHasMerService {
}
