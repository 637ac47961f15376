package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a merchant's profile.
 */
@Data
public class MerInfoDTO {
    private Long id;

    private String merNum;

    private String name;

    private String contactName;

    private String contactMobile;

    private Long provinceId;

    private Long cityId;

    private Long districtId;

    private String address;

    private Integer enable;
}
