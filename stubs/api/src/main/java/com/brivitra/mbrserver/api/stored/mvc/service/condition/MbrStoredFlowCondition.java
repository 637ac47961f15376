package com.brivitra.mbrserver.api.stored.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a page of the stored-value flow of a member's card.
 */
@Data
public class MbrStoredFlowCondition extends Page {

    private Long memberId;

    private Long cardId;

    private Byte tradeType;

    private Date beginTime;

    private Date endTime;
}
