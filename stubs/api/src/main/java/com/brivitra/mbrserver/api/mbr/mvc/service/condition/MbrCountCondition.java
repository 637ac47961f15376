package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: counts a merchant's members registered within a range.
 */
@Data
public class MbrCountCondition {

    private Long merchantId;

    private Date registerDateStart;

    private Date registerDateEnd;
}
