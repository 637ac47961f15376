package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: imports the rows of an uploaded member file.
 */
@Data
public class ImportMemberThreadCommand {

    private Long merchantId;

    private Long staffId;

    /**
     * The file's rows by their number, each a list of its cells.
     */
    private Map<Integer, List> data;

    /**
     * The Redis key of the import's progress (MbrRedisConst.mbrImport).
     */
    private String flag;
}
