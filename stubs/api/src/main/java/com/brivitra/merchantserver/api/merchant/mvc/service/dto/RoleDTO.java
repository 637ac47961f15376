package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a role of a merchant.
 */
@Data
public class RoleDTO {
    private Long id;

    private Long merchantId;

    private String name;
}
