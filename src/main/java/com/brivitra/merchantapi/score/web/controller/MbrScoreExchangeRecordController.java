/*
 * Exposes merchant-facing HTTP endpoints for points-mall exchange records. Each endpoint forwards
 * its work to MbrScoreExchangeRecordFeignClient and scopes it to the merchant id of the logged-in
 * user, taken from ThreadContext. The list endpoint copies request properties into a query
 * condition, runs the remote query, and rebuilds each returned item as a response object, masking
 * the middle of 12-character pickup codes. The verification endpoint first checks locally that the
 * code is exactly 12 digits. Codes that fail this check get an error Result without any remote
 * call.
 */
package com.brivitra.merchantapi.score.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.condition.VerificationCodeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.score.feignclient.MbrScoreExchangeRecordFeignClient;
import com.brivitra.merchantapi.score.web.request.QueryMbrScoreExchangeRecordRequest;
import com.brivitra.merchantapi.score.web.response.MbrScoreExchangeRecordResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 积分商城兑换记录表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/score/score-exchange-record")
@Api(tags = "积分商城兑换管理")
public class MbrScoreExchangeRecordController extends BaseController {

    @Autowired
    private MbrScoreExchangeRecordFeignClient mbrScoreExchangeRecordFeignClient;


    /**
     * Pages exchange records for the current merchant and returns response objects in place of the
     * remote DTOs.
     */
    @GetMapping(value = "/query-score-exchange-record-list")
    @ApiOperation(value = "查询积分商城活动兑换列表")
    @Login
    public Result<PageResponse<MbrScoreExchangeRecordResponse>> queryMbrScoreExchangeRecordList(QueryMbrScoreExchangeRecordRequest queryMbrScoreExchangeRecordRequest) {
        LoginUser user = ThreadContext.getLoginUser();
        QueryMbrScoreExchangeRecordCondition queryMbrScoreExchangeRecordCondition = new QueryMbrScoreExchangeRecordCondition();
        BeanUtils.copyProperties(queryMbrScoreExchangeRecordRequest,queryMbrScoreExchangeRecordCondition);
        // Set after the property copy, so the logged-in merchant's id wins over any same-named
        // value copied from the request.
        queryMbrScoreExchangeRecordCondition.setMerchantId(user.getMerchantId());
        Result<PageResponse<MbrScoreExchangeRecordDTO>> dtos = mbrScoreExchangeRecordFeignClient.queryScoreExchangeRecord(queryMbrScoreExchangeRecordCondition);
        return ControllerUtils.generateResp(dtos, page -> {
            // A page with no total skips mapping and returns an empty list carrying the same
            // total.
            if (page.getTotal() > 0) {
                List<MbrScoreExchangeRecordResponse> list = page.getItems().stream().map( dto ->{
                    MbrScoreExchangeRecordResponse recordResponse = new MbrScoreExchangeRecordResponse();
                    BeanUtils.copyProperties(dto,recordResponse);

                    // Only codes of exactly 12 characters are masked; any other non-empty code
                    // keeps the value copied from the DTO.
                    if(!StringUtils.isEmpty(dto.getCode())){
                        if(dto.getCode().length() == 12){
                            StringBuilder stringBuilder = new StringBuilder(dto.getCode());
                            // Replaces indices 4 through 7, so for example 123456789123 becomes
                            // 1234****9123.
                            stringBuilder.replace(4,8,"****");
                            recordResponse.setCode(stringBuilder.toString());
                        }
                    }
                    return  recordResponse;
                }).collect(Collectors.toList());
                // The total comes from the remote page rather than the list size, so paging counts
                // stay those of the full result.
                return  new PageResponse(page.getTotal(), list);
            } else {
                return new PageResponse(page.getTotal(), new ArrayList());
            }
        });
    }

    @PostMapping(value = "/verification-code/{code}")
    @ApiOperation("积分商城活动核销提货码")
    @Login
    public Result verificationCode(@PathVariable @ApiParam(value = "提货码",example = "123456789123",required = true) String code){

        // Rejects null or empty codes before the digit check.
        if(StringUtils.isEmpty(code)){
            return ResultUtils.error("","提货码为空");
        }
        // The pattern also matches an empty string, which is why the emptiness check above comes
        // first.
        Pattern pattern = Pattern.compile("[0-9]*");
        // Requires both all digits and length 12; either failure gives the same unrecognized-code
        // error.
        if(!pattern.matcher(code).matches() || !(code.length() == 12)){
            return ResultUtils.error("","无法识别此码");
        }

        LoginUser user = ThreadContext.getLoginUser();
        VerificationCodeCondition verificationCodeCondition = new VerificationCodeCondition();
        // Twelve digits always fit in a Long. Leading zeros are lost in the numeric value, so
        // 000000000123 is sent as 123.
        verificationCodeCondition.setCode( Long.valueOf(code));
        verificationCodeCondition.setMerchantId(user.getMerchantId());
        // The verifying user's id travels with the code alongside the merchant id.
        verificationCodeCondition.setUserId(user.getUserId());
        return mbrScoreExchangeRecordFeignClient.verificationCode(verificationCodeCondition);
    }



}
