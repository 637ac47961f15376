package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a staff member with his login user and roles.
 */
@Data
public class StaffDTO {
    private Long id;

    private Long userId;

    private Long merchantId;

    private Long groupId;

    private String realname;

    private String mobilePhone;

    private Integer sex;

    private String headimgUrl;

    private Integer enable;

    private List<RoleDTO> roles;
}
