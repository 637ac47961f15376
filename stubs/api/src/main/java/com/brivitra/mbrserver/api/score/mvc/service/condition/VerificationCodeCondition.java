package com.brivitra.mbrserver.api.score.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's staff user redeems the pick-up code of an exchange.
 */
@Data
public class VerificationCodeCondition {

    private Long code;

    private Long merchantId;

    private Long userId;
}
