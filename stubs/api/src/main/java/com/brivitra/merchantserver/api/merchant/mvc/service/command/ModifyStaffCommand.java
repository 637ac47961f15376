package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a manager's change of a staff member; a blank password stays unchanged.
 */
@Data
public class ModifyStaffCommand {
    private Long operator;

    private Long id;

    private String realname;

    private String mobilePhone;

    private String password;

    private Integer sex;

    private String headimgUrl;

    private Long roleId;
}
