package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a points mall activity in a list.
 */
@Data
public class MbrScoreExchangeDTO {

    private Long id;

    private Long merchantId;

    private Long skuId;

    private String name;

    private String imgUrl;

    private Integer score;

    private Integer inventory;

    private Date beginTime;

    private Date endTime;

    /** 0: not started, 1: running, 2: ended */
    private Integer status;
}
