package com.brivitra.complexserver.msg.mvc.service.command;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: the check of an SMS code kept under its cache key.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VerifyCodeCommand {
    private String cacheKey;

    private String code;
}
