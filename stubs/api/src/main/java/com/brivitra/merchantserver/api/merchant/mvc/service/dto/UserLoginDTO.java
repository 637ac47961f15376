package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the user who logged in, with his staff record and his merchant's number.
 */
@Data
public class UserLoginDTO {
    private Long id;

    private String mobile;

    private String merNum;

    private StaffDTO staff;
}
