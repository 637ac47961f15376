/*
 * Serves read-only coupon analytics endpoints under /mer/marketing, and each one requires a
 * logged-in merchant. Every handler takes the merchant id from the login user stored in
 * ThreadContext and puts it, with the coupon number or id from the path, into a condition object.
 * It then sends that condition to MbrCouponServiceClient. The remote Result and a mapping lambda
 * go to ControllerUtils.generateResp. Each lambda builds the response by copying same-named
 * properties with BeanUtils.copyProperties.
 */
package com.brivitra.merchantapi.coupon.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindCouponGetCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponCountCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.AnalysisCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponMarketingCountDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.FindCouponGetDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.merchantapi.coupon.web.response.AnalysisCouponResponse;
import com.brivitra.merchantapi.coupon.web.response.CouponMarketingCountResponse;
import com.brivitra.merchantapi.coupon.web.response.FindCouponGetResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/marketing")
@Api(value = "卡券营销分析", tags = "营销分析")
public class CouponMarketingController {
    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;

    @GetMapping("/count/{couponNumber}")
    @ApiOperation("卡券统计")
    @Login
    public Result<CouponMarketingCountResponse> count(
            @PathVariable
            @ApiParam(value = "卡券编号", required = true)String couponNumber
    ){
        // The merchant id comes from the logged-in user, not the request, so the statistics are
        // looked up within that merchant's scope.
        LoginUser user = ThreadContext.getLoginUser();
        MbrCouponCountCondition condition = new MbrCouponCountCondition();
        condition.setMerchantId(user.getMerchantId());
        condition.setCouponNumber(couponNumber);
        Result<CouponMarketingCountDTO> couponMarketingCountDTOResult = this.mbrCouponServiceClient.countMarketing(condition);
        return ControllerUtils.generateResp(couponMarketingCountDTOResult, (count) ->{
            CouponMarketingCountResponse response = new CouponMarketingCountResponse();
            // copyProperties copies only properties whose names and types match on both beans.
            // Response fields with no counterpart keep their defaults.
            BeanUtils.copyProperties(count, response);
            return response;
        });
    }

    @GetMapping("/analysis/{couponNumber}")
    @ApiOperation("卡券营销分析")
    @Login
    public Result<AnalysisCouponResponse> analysis(
            @PathVariable  @ApiParam("卡券编号")String couponNumber
    ){
        LoginUser user = ThreadContext.getLoginUser();
        MbrCouponCountCondition condition = new MbrCouponCountCondition();
        condition.setCouponNumber(couponNumber);
        condition.setMerchantId(user.getMerchantId());
        // Uses the same condition type as count; only the remote operation differs.
        Result<AnalysisCouponDTO> dto = this.mbrCouponServiceClient.analysis(condition);

        return ControllerUtils.generateResp(dto, d ->{
            AnalysisCouponResponse response = new AnalysisCouponResponse();
            BeanUtils.copyProperties(d, response);
            return response;
        });
    }

    @GetMapping("/find-get-total/{couponId}")
    @ApiOperation("卡券领取张数折线图")
    @Login
    public Result<List<FindCouponGetResponse>> findGetTotal(
            @PathVariable @ApiParam(value = "卡券id", required = true) Long couponId){
        // Unlike the other two endpoints, this lookup is keyed by numeric coupon id rather than
        // coupon number.
        LoginUser user = ThreadContext.getLoginUser();
        FindCouponGetCondition condition = new FindCouponGetCondition();
        condition.setCouponId(couponId);
        condition.setMerchantId(user.getMerchantId());
        Result<List<FindCouponGetDTO>> dtoResponse = this.mbrCouponServiceClient.findCouponGetDTO(condition);
        return ControllerUtils.generateResp(dtoResponse, dto ->{
            // Each point in the line-chart data is converted one to one, in the order the remote
            // list returns them.
            return dto.stream()
                    .map(d -> {
                        FindCouponGetResponse response = new FindCouponGetResponse();
                        BeanUtils.copyProperties(d, response);
                        return response;
                    }).collect(Collectors.toList());
        });
    }

}
