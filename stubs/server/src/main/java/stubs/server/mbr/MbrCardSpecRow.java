package stubs.server.mbr;

import java.util.Set;

import lombok.Data;

/**
 * Stand-in for mbr-server's record of a card kind: its name and the kinds of oil (table "gasPros")
 * that it covers.
 */
@Data
public class MbrCardSpecRow {

    private Long id;

    private String name;

    private Set<Long> proIds;
}
