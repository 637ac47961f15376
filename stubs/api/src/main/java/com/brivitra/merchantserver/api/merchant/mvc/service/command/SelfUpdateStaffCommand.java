package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a staff member's change of his own profile.
 */
@Data
public class SelfUpdateStaffCommand {
    private Long id;

    private Integer sex;

    private String realname;

    private String headimgUrl;
}
