package com.brivitra.mbrserver.api.common;

/**
 * Stand-in for mbr-server's API: the Redis keys that mbr-server and its callers share.
 */
public final class MbrRedisConst {

    private MbrRedisConst() {
    }

    /**
     * The progress of one member import (the JSON of its MbrImportDTO).
     */
    public static String mbrImport(Long id) {
        return "mbr:import:" + id;
    }

    /**
     * The SMS code sent to that mobile for a member import.
     */
    public static String importKey(String mobile) {
        return "mbr:import:code:" + mobile;
    }
}
