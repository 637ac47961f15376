package com.brivitra.mbrserver.api.score.mvc.service.command;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a new or changed activity of the points mall (id set when changed).
 */
@Data
public class CreateMbrScoreExchangeCommand {

    private Long id;

    private Long merchantId;

    private String merNum;

    private String name;

    private String imgUrl;

    private Integer score;

    private Integer inventory;

    private Date beginTime;

    private Date endTime;

    private String description;
}
