package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a login by password (loginType 1) or by SMS code (loginType 2).
 */
@Data
public class LoginCommand {
    private String mobile;

    private String code;

    private String pwd;

    private Integer loginType;
}
