package stubs.server.mbr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

/**
 * Stand-in for mbr-server's settings record: a merchant's settings by their stored names, those of
 * one card kind where cardSpecId is set.
 */
@Data
public class MbrConfigRow {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private Map<String, String> configs = new ConcurrentHashMap<>();
}
