package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: records a new member import.
 */
@Data
public class SaveMbrImportCommand {

    private Long merchantId;

    private Long staffId;

    /**
     * The number of rows to import.
     */
    private Integer total;

    /**
     * The URL of the uploaded file.
     */
    private String originalUrl;
}
