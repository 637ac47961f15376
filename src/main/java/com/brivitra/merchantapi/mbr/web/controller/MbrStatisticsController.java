/*
 * Exposes a GET endpoint that counts the members who registered with the logged-in merchant within
 * a requested date range. It checks the bound range first, then builds a count condition and hands
 * it to the member service client.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCountCondition;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrServiceClient;
import com.brivitra.merchantapi.order.web.request.DateRangeRequest;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会员统计
 *
 */
@RestController
@RequestMapping("/mbr-statistics")
@Api(tags = "会员统计接口")
public class MbrStatisticsController extends BaseController {

    @Autowired
    private MbrServiceClient mbrServiceClient;

    @GetMapping("/increased-total")
    @ApiOperation("新增会员数量统计")
    @Login
    public Result<Long> increasedTotal(@Validated DateRangeRequest request, BindingResult bindingResult) {
        // When the binding check does not succeed, its result is returned in place of a count, so
        // the member service is never called for an invalid range.
        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        // The merchant id comes from the login user held in the thread context, not from request
        // parameters.
        LoginUser loginUser = ThreadContext.getLoginUser();
        MbrCountCondition condition = new MbrCountCondition();
        condition.setMerchantId(loginUser.getMerchantId());
        // Start and end dates are passed through unchanged, so any inclusive or exclusive handling
        // is left to the member service.
        condition.setRegisterDateStart(request.getDateStart());
        condition.setRegisterDateEnd(request.getDateEnd());
        // The service's Result is returned as is, with no mapping or error handling here.
        return mbrServiceClient.countMbr(condition);
    }
}
