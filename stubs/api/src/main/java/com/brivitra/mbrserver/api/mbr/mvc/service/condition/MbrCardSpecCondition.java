package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: finds the card kinds of a merchant.
 */
@Data
public class MbrCardSpecCondition {

    private Long merchantId;

    private String merNum;
}
