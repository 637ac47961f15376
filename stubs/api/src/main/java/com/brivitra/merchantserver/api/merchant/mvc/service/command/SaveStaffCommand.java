package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a new staff member with his login user.
 */
@Data
public class SaveStaffCommand {
    private Long operator;

    private Long merchantId;

    private String realname;

    private String mobilePhone;

    private String password;

    private Integer sex;

    private String headimgUrl;

    private Long roleId;
}
