package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a user's change of his own password.
 */
@Data
public class SelfModifyPwdCommand {
    private Long userId;

    private String oldPassword;

    private String newPassowrd;
}
