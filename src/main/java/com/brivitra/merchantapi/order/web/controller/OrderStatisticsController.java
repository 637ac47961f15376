/*
 * Serves logged-in merchants read-only order and shift statistics by turning each GET request into
 * conditions for remote statistics services. Every endpoint takes the merchant id from the login
 * user in ThreadContext, so each condition carries the caller's own merchant id. The cash-flow and
 * consumption endpoints each make two sumOrderAmount calls, one after the other, and fill one
 * response from both results. The shift endpoint maps a page of shift records to amount and time
 * rows. The two count endpoints copy request fields into a condition and copy the returned DTO
 * into the response.
 */
package com.brivitra.merchantapi.order.web.controller;

import com.brivitra.complexserver.gaswork.mvc.service.condition.GasShiftRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordListDTO;
import com.brivitra.complexserver.order.mvc.service.condition.FindConsumedOrderCondition;
import com.brivitra.complexserver.order.mvc.service.condition.FindRechargeOrderConidtion;
import com.brivitra.complexserver.order.mvc.service.condition.SumOrderAmountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.SumConsumerOrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.SumRechargeDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.utils.DateUtils;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.gaswork.feignclient.GasShiftRecordServiceClient;
import com.brivitra.merchantapi.order.feignclient.OrderStatisticsServiceClient;
import com.brivitra.merchantapi.order.web.request.DateRangeRequest;
import com.brivitra.merchantapi.order.web.request.QueryRechargeOrderRequest;
import com.brivitra.merchantapi.order.web.request.QuerySimpleOrderRequest;
import com.brivitra.merchantapi.order.web.response.GasShiftAmountStatisticsResponse;
import com.brivitra.merchantapi.order.web.response.OrderConsumeCountResponse;
import com.brivitra.merchantapi.order.web.response.OrderRechargeCountResponse;
import com.brivitra.merchantapi.order.web.response.TotalCashFlowResponse;
import com.brivitra.merchantapi.order.web.response.TotalConsumptiveResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/mer/order-statistics")
@RestController
@Api(tags = "订单统计接口")
public class OrderStatisticsController {

    /**
     * Remote client for order sums and counts; every call returns a Result wrapper that the
     * handlers unwrap through ResultUtils.
     */
    @Autowired
    private OrderStatisticsServiceClient orderStatisticsServiceClient;
    /**
     * Remote client for gas shift records, used only by gasShiftAmount.
     */
    @Autowired
    private GasShiftRecordServiceClient gasShiftRecordServiceClient;

    @GetMapping("/cash-flow-total")
    @ApiOperation(value = "资金流水合计")
    @Login
    public Result<TotalCashFlowResponse> cashFlowTotal(DateRangeRequest request){
        // The caller's date range bounds both sums below, so the consumption and recharge totals
        // always cover the same period.
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        TotalCashFlowResponse response = new TotalCashFlowResponse();

        //消费总计
        SumOrderAmountCondition consumptiveCondition = new SumOrderAmountCondition();
        consumptiveCondition.setMerchantId(merchantId);
        consumptiveCondition.setPayTimeStart(request.getDateStart());
        consumptiveCondition.setPayTimeEnd(request.getDateEnd());
        consumptiveCondition.setType(OrderTypeEnum.CONSUMER.value);
        // The two conditions in this method differ only in order type and sumType (0 here, 1 for
        // recharge), so when adding another total, set both fields as a pair.
        consumptiveCondition.setSumType(0);
        Result<BigDecimal> consumptiveTotalResult = orderStatisticsServiceClient.sumOrderAmount(consumptiveCondition);
        // Unwrapping happens before the recharge condition is built, so if extractData throws
        // here, the second remote call is never made.
        BigDecimal consumptiveTotal = ResultUtils.extractData(consumptiveTotalResult, true);
        response.setTotalConsumptiveAmount(consumptiveTotal);

        //充值总计
        SumOrderAmountCondition rechargeCondition = new SumOrderAmountCondition();
        rechargeCondition.setMerchantId(merchantId);
        rechargeCondition.setType(OrderTypeEnum.RECHARGE.value);
        rechargeCondition.setPayTimeStart(request.getDateStart());
        rechargeCondition.setPayTimeEnd(request.getDateEnd());
        rechargeCondition.setSumType(1);
        Result<BigDecimal> rechargeTotalResult = orderStatisticsServiceClient.sumOrderAmount(rechargeCondition);
        BigDecimal rechargeTotal = ResultUtils.extractData(rechargeTotalResult, true);
        response.setTotalRechargeAmount(rechargeTotal);
        return ResultUtils.success(response);
    }

    @GetMapping("/consumptive-total")
    @ApiOperation(value = "消费合计")
    @Login
    public Result<TotalConsumptiveResponse> consumptiveTotal(){
        // Takes no parameters: the window runs from DateUtils.getCurrentMonthStartTime() to the
        // moment each condition is built.
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        TotalConsumptiveResponse response = new TotalConsumptiveResponse();

        //本月会员消费
        SumOrderAmountCondition memberConsumptiveCondition = new SumOrderAmountCondition();
        memberConsumptiveCondition.setMerchantId(merchantId);
        memberConsumptiveCondition.setType(OrderTypeEnum.CONSUMER.value);
        // sumType 2 here and 3 below split the same CONSUMER-type sum, and both use the same
        // month-start lower bound.
        memberConsumptiveCondition.setSumType(2);
        memberConsumptiveCondition.setPayTimeStart(DateUtils.getCurrentMonthStartTime());
        // new Date() is evaluated separately for each condition, so the second window ends a
        // moment later than this one.
        memberConsumptiveCondition.setPayTimeEnd(new Date());
        Result<BigDecimal> memberConsumptiveTotalResult = orderStatisticsServiceClient.sumOrderAmount(memberConsumptiveCondition);
        BigDecimal memberConsumptiveTotal = ResultUtils.extractData(memberConsumptiveTotalResult, true);
        response.setMemberConsumptiveTotal(memberConsumptiveTotal);

        //本月非会员消费
        SumOrderAmountCondition nonMemberConsumptiveCondition = new SumOrderAmountCondition();
        nonMemberConsumptiveCondition.setMerchantId(merchantId);
        nonMemberConsumptiveCondition.setType(OrderTypeEnum.CONSUMER.value);
        nonMemberConsumptiveCondition.setSumType(3);
        nonMemberConsumptiveCondition.setPayTimeStart(DateUtils.getCurrentMonthStartTime());
        nonMemberConsumptiveCondition.setPayTimeEnd(new Date());
        Result<BigDecimal> nonMemberConsumptiveTotalResult = orderStatisticsServiceClient.sumOrderAmount(nonMemberConsumptiveCondition);
        BigDecimal nonMemberConsumptiveTotal = ResultUtils.extractData(nonMemberConsumptiveTotalResult, true);
        response.setNonMemberConsumptiveTotal(nonMemberConsumptiveTotal);
        return ResultUtils.success(response);
    }

    @GetMapping("/gas-shift-amount")
    @ApiOperation("加油站班结-金额统计")
    @Login
    public Result<List<GasShiftAmountStatisticsResponse>> gasShiftAmount() {
        LoginUser user = ThreadContext.getLoginUser();
        GasShiftRecordListCondition condition = new GasShiftRecordListCondition();
        // The window starts from the current time shifted by -7 "day" units and passed through
        // getStartTime, so a call on the 15th starts on the 8th and ends now.
        Date startDate = DateUtils.dateOperation(-7,"day",new Date());
        condition.setStartDate(DateUtils.getStartTime(startDate));
        condition.setEndDate(new Date());
        condition.setMerchantId(user.getMerchantId());
        // Only page 1 with page size 100 is requested, so records the service puts on later pages
        // are never fetched here.
        condition.setPageNO(1);
        condition.setPageSize(100);
        Result<GasShiftsRecordListDTO> result = gasShiftRecordServiceClient.shiftRecordList(condition);

        // A failed service result is passed on with its own error code and message instead of
        // being mapped.
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        // generateResp receives the whole result plus a mapper over its data, and the mapper turns
        // the page items into one response row per shift.
        return ControllerUtils.generateResp(result,item -> {
            // A null item list and an empty one both yield an empty list, so the client gets []
            // rather than null. getPageResponse() itself is not checked and must be non-null.
            if (Objects.isNull(item.getPageResponse().getItems()) || item.getPageResponse().getItems().isEmpty()) {
                return new ArrayList<>();
            }
            return item.getPageResponse().getItems().stream().map(s -> {
                GasShiftAmountStatisticsResponse response = new GasShiftAmountStatisticsResponse();
                // Only the total amount and the start and end times are kept. Rows keep the
                // service's item order, because the stream maps in sequence.
                response.setAmount(s.getTotalAmount());
                response.setStartTime(s.getStartTime());
                response.setEndTime(s.getEndTime());
                return response;
            }).collect(Collectors.toList());
        });
    }

    @GetMapping("/order-consume-count")
    @ApiOperation(value = "统计消费订单")
    @Login
    public Result<OrderConsumeCountResponse> getOrderConsumeCount(QuerySimpleOrderRequest request) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        FindConsumedOrderCondition sumOrderCondition = new FindConsumedOrderCondition();
        // copyProperties moves same-named, type-compatible properties from the request into the
        // condition. merchantId is set afterwards, so the login value overrides anything copied.
        BeanUtils.copyProperties(request, sumOrderCondition);
        sumOrderCondition.setMerchantId(merchantId);
        Result<SumConsumerOrderDTO> sumOrderDTOResult = orderStatisticsServiceClient.sumConsumerOrder(sumOrderCondition);
        OrderConsumeCountResponse response = new OrderConsumeCountResponse();
        // The unwrapped DTO is copied property by property, so the response gets only properties
        // whose names and types match on both classes.
        BeanUtils.copyProperties(ResultUtils.extractData(sumOrderDTOResult, true), response);
        return ResultUtils.success(response);
    }

    @GetMapping("/order-rechage-count")
    @ApiOperation(value = "统计充值订单")
    @Login
    public Result<OrderRechargeCountResponse> getOrderRechargeCount(QueryRechargeOrderRequest request){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        FindRechargeOrderConidtion condition = new FindRechargeOrderConidtion();
        // Same copy-then-override order as the consumption count: the request fields first, then
        // the logged-in merchant id on top.
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(merchantId);
        Result<SumRechargeDTO> sumOrderDTOResult = orderStatisticsServiceClient.sumRechargeOrder(condition);
        OrderRechargeCountResponse response = new OrderRechargeCountResponse();
        // As with the consumption count, response fields absent from SumRechargeDTO stay at their
        // defaults.
        BeanUtils.copyProperties(ResultUtils.extractData(sumOrderDTOResult, true), response);
        return ResultUtils.success(response);
    }
}
