package stubs.server.complex;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's shift settlement record: one settled shift of a merchant, from its
 * start to the moment it was settled.
 */
@Data
public class GasShiftRow {

    private Long id;

    private Long merchantId;

    private Date startTime;

    private Date endTime;
}
