package stubs.server.mbr;

import lombok.Data;

/**
 * Stand-in for mbr-server's record of a merchant's switch for one card kind (EnableEnum value).
 */
@Data
public class MbrCardSpecHasMerRow {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private Integer enable;
}
