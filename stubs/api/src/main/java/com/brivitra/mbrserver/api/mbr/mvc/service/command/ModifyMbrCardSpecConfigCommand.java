package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.Map;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: changes a merchant's settings of one card kind.
 */
@Data
public class ModifyMbrCardSpecConfigCommand {

    private Long merchantId;

    private Long cardSpecId;

    /**
     * The settings by their MbrCardSpecConfigEnum key.
     */
    private Map<String, String> configMap;
}
