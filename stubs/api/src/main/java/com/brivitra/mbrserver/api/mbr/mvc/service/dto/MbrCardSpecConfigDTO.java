package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's settings of one card kind.
 */
@Data
public class MbrCardSpecConfigDTO {

    private Long cardSpecId;

    /**
     * "0" or "1".
     */
    private String storedPayScoreSwitch;

    /**
     * "0" or "1".
     */
    private String storedCustomerSwitch;

    private String storedDesc;
}
