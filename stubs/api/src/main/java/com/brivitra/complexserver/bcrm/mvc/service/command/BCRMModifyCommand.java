package com.brivitra.complexserver.bcrm.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a merchant changed by BCRM, found by its number.
 */
@Data
public class BCRMModifyCommand {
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
