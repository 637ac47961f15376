package com.brivitra.merchantserver.api.merchant.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the change of a merchant's profile.
 */
@Data
public class ModifyMerCommand {
    private Long id;

    private String name;

    private String contactName;

    private String contactMobile;

    private Long provinceId;

    private Long cityId;

    private Long districtId;

    private String address;
}
