/*
 * Feign client that forwards VerificationCodeService calls to the complex-server service, not to
 * mbr-server.
 */
package com.brivitra.merchantapi.mbr.feignclient;

import com.brivitra.complexserver.msg.mvc.service.VerificationCodeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface VerificationCodeServiceClient extends VerificationCodeService {
}
