package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: one change of the stored value of a member's card.
 */
@Data
public class MbrStoredFlowListDTO {

    private Long id;

    private Long cardId;

    private Long memberId;

    private String tradeNumber;

    private Date tradeTime;

    private Byte tradeType;

    private String typeText;

    private BigDecimal amount;

    private BigDecimal giftAmount;
}
