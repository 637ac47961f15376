package com.brivitra.complexserver.bcrm.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a merchant added by BCRM.
 */
@Data
public class BCRMSaveCommand {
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
