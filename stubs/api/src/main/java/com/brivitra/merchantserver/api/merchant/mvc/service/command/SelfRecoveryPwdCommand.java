package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a new password set with an SMS code.
 */
@Data
public class SelfRecoveryPwdCommand {
    private String mobile;

    private String code;

    private String newPwd;
}
