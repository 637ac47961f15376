package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import com.brivitra.dream.common.enums.EnableEnum;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: switches one card kind on or off for a merchant.
 */
@Data
public class ModifyMbrCardSpecHasMerCommand {

    private Long merchantId;

    /**
     * The card kind's id.
     */
    private Long id;

    private EnableEnum enable;
}
