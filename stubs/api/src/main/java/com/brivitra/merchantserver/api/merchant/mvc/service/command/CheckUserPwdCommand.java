package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the check of a user's password.
 */
@Data
public class CheckUserPwdCommand {
    private Long userId;

    private String pwd;
}
