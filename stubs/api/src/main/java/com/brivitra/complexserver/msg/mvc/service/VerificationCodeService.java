package com.brivitra.complexserver.msg.mvc.service;

import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: SMS verification codes.
 */
public interface VerificationCodeService {

    /**
     * Sends the code to the mobile and keeps it under the cache key.
     */
    @PostMapping("/verification-code/generate")
    Result generate(@RequestBody SendCodeCommand command);

    /**
     * Fails unless the code matches the one kept under the cache key.
     */
    @PostMapping("/verification-code/validate")
    Result validate(@RequestBody VerifyCodeCommand command);
}
