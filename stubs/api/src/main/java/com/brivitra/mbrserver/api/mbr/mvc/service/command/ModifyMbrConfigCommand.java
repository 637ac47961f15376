package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.Date;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for mbr-server's API: changes some of a merchant's member settings.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ModifyMbrConfigCommand {

    private Long merchantId;

    /**
     * The settings by their MbrConfigEnum dbName.
     */
    private Map<String, String> configMap;

    private Date updateTime;
}
