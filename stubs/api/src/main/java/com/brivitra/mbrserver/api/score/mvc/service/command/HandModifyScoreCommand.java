package com.brivitra.mbrserver.api.score.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's staff user adds points to a member or takes them away.
 */
@Data
public class HandModifyScoreCommand {

    private Long memberId;

    private Long merchantId;

    private Integer score;

    /** 0: take away, 1: add */
    private Integer tag;

    private Long userId;
}
