package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a member's exchange in the points mall with its pick-up code.
 */
@Data
public class MbrScoreExchangeRecordDTO {

    private Long id;

    private Long merchantId;

    /** twelve digits */
    private String code;

    private String goodsName;

    private Integer score;

    private String memberName;

    private String mobile;

    /** 0: not picked up, 1: picked up */
    private Integer status;

    private Date exchangeTime;

    private Date verificationTime;
}
