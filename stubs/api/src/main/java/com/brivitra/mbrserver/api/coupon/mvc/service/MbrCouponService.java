package com.brivitra.mbrserver.api.coupon.mvc.service;

import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyCouponDetailCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyMbrCouponCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindCouponGetCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponCountCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.AnalysisCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponMarketingCountDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.FindCouponGetDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the merchants' coupons and their marketing figures.
 */
public interface MbrCouponService {

    /**
     * Creates a coupon with a new coupon number; answers it.
     */
    @PostMapping("/mbr-coupon/save")
    Result<MbrCouponDTO> save(@RequestBody MbrCouponSaveCommand command);

    /**
     * The merchant's coupons that are not deleted, filtered by name and status where given.
     */
    @PostMapping("/mbr-coupon/find-coupon-list")
    Result<PageResponse<MbrCouponDTO>> findCouponList(@RequestBody MbrCouponListCondition condition);

    /**
     * Changes the inventory, ends the coupon early or deletes it.
     */
    @PostMapping("/mbr-coupon/update")
    Result<Void> update(@RequestBody ModifyMbrCouponCommand command);

    /**
     * Saves a copy of the coupon under a new coupon number.
     */
    @PostMapping("/mbr-coupon/copy-coupon/{couponId}")
    Result<Void> copyCoupon(@PathVariable("couponId") Long couponId);

    /**
     * The merchant's coupon by id or by coupon number.
     */
    @PostMapping("/mbr-coupon/get-detail")
    Result<MbrCouponDTO> getDetail(@RequestBody MbrCouponDetailCondition condition);

    @PostMapping("/mbr-coupon/modify-detail")
    Result<MbrCouponDTO> modifyDetail(@RequestBody ModifyCouponDetailCommand command);

    @PostMapping("/mbr-coupon/count-marketing")
    Result<CouponMarketingCountDTO> countMarketing(@RequestBody MbrCouponCountCondition condition);

    @PostMapping("/mbr-coupon/analysis")
    Result<AnalysisCouponDTO> analysis(@RequestBody MbrCouponCountCondition condition);

    /**
     * The number of the coupon's copies taken, per day.
     */
    @PostMapping("/mbr-coupon/find-coupon-get-dto")
    Result<List<FindCouponGetDTO>> findCouponGetDTO(@RequestBody FindCouponGetCondition condition);
}
