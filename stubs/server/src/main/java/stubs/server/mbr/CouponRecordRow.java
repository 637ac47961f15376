package stubs.server.mbr;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's record of a member's copy of a coupon: when it was taken and, once
 * used, when and on what consumption.
 */
@Data
public class CouponRecordRow {

    private Long id;

    private Long couponId;

    private Long memberId;

    private Date getTime;

    private Date useTime;

    private BigDecimal consumeAmount;

    private BigDecimal discountAmount;
}
