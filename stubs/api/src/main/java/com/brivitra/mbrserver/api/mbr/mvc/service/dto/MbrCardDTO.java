package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a member's card of one card kind.
 */
@Data
public class MbrCardDTO {

    private Long cardId;

    /**
     * The card kind: 1 gas card, 2 diesel card.
     */
    private Long specId;

    private Long memberId;

    private Long merchantId;
}
