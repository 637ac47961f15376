package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: finds a merchant's members, paged where a page is asked for.
 */
@Data
public class MbrCondition extends Page {

    private Long merchantId;

    /**
     * The whole mobile; all members when null or blank.
     */
    private String mobile;
}
