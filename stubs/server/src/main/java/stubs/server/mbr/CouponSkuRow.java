package stubs.server.mbr;

import lombok.Data;

/**
 * Stand-in for mbr-server's record of a coupon linked to a product SKU.
 */
@Data
public class CouponSkuRow {

    private Long id;

    private Long couponId;

    private Long skuId;
}
