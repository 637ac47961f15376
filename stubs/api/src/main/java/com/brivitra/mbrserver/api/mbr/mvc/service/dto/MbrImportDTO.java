package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: one member import and its progress (kept in Redis as JSON).
 */
@Data
public class MbrImportDTO implements Serializable {

    private Long id;

    private Long merchantId;

    private Long staffId;

    private String originalUrl;

    private Integer total;

    private Integer successTotal;

    private Integer errorTotal;

    /**
     * 0 importing, 1 done.
     */
    private Integer status;

    private Date createTime;
}
