package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the members registered yesterday and all members of a merchant.
 */
@Data
public class MbrCountDTO {

    private Integer yesterdayMemberCount;

    private Integer memberCount;
}
