package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: finds a merchant's settings of one card kind.
 */
@Data
public class GetMbrCardSpecConfigCondition {

    private Long merchantId;

    private Long cardSpecId;
}
