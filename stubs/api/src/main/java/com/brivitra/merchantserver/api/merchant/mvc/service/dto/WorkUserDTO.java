package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a staff member with the work status: 0 on duty, 1 off duty.
 */
@Data
public class WorkUserDTO {

    private Long staffId;

    private String userName;

    private String headImgUrl;

    private Integer status;
}
