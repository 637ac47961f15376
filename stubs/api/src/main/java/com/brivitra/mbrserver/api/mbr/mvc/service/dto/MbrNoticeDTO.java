package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's carousel notice; idDeleted 1 when deleted, else 0.
 */
@Data
public class MbrNoticeDTO {
    private Long id;

    private Long merchantId;

    private String content;

    private Date startTime;

    private Date endTime;

    private Integer idDeleted;
}
