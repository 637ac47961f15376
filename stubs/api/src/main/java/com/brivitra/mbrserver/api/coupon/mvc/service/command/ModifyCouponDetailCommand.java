package com.brivitra.mbrserver.api.coupon.mvc.service.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for mbr-server's API: changes a merchant's coupon: the fields of a save, the coupon's id and its card kind.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModifyCouponDetailCommand extends MbrCouponSaveCommand {

    private Long id;

    private Long cardSpecId;
}
