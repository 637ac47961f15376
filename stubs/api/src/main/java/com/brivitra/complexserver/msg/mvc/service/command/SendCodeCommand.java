package com.brivitra.complexserver.msg.mvc.service.command;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's API: an SMS code to send and keep under its cache key.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SendCodeCommand {
    private String mobile;

    private String cacheKey;

    private String code;
}
