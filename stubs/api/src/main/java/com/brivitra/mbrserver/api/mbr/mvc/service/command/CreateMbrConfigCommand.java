package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.Date;
import java.util.Map;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: sets up a merchant's member settings.
 */
@Data
public class CreateMbrConfigCommand {

    private Long merchantId;

    /**
     * The settings by their MbrConfigEnum dbName.
     */
    private Map<String, String> mbrConfigMap;

    private Date createTime;
}
