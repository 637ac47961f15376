package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's carousel notice, new without id.
 */
@Data
public class SaveOrModifyNoticeCommand {
    private Long id;

    private Long merchantId;

    private String content;

    private Date startTime;

    private Date endTime;
}
