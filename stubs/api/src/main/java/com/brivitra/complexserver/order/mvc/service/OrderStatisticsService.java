package com.brivitra.complexserver.order.mvc.service;

import com.brivitra.complexserver.order.mvc.service.condition.FindConsumedOrderCondition;
import com.brivitra.complexserver.order.mvc.service.condition.FindRechargeOrderConidtion;
import com.brivitra.complexserver.order.mvc.service.condition.SumOrderAmountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderRechargeDTO;
import com.brivitra.complexserver.order.mvc.service.dto.SumConsumerOrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.SumRechargeDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import java.math.BigDecimal;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: queries and sums over a merchant's orders.
 */
public interface OrderStatisticsService {

    /**
     * One page of the merchant's consumption orders that match the filters.
     */
    @PostMapping("/order-statistics/find-consumed-orders")
    Result<PageResponse<OrderDTO>> findConsumedOrders(@RequestBody FindConsumedOrderCondition condition);

    /**
     * One page of the merchant's recharge orders that match the filters.
     */
    @PostMapping("/order-statistics/find-recharge-orders")
    Result<PageResponse<OrderRechargeDTO>> findRechargeOrders(@RequestBody FindRechargeOrderConidtion condition);

    /**
     * The sum in yuan of the orders of one type paid in the time range.
     */
    @PostMapping("/order-statistics/sum-order-amount")
    Result<BigDecimal> sumOrderAmount(@RequestBody SumOrderAmountCondition condition);

    /**
     * Counts and sums over the consumption orders that match the filters.
     */
    @PostMapping("/order-statistics/sum-consumer-order")
    Result<SumConsumerOrderDTO> sumConsumerOrder(@RequestBody FindConsumedOrderCondition condition);

    /**
     * Sums over the recharge orders that match the filters.
     */
    @PostMapping("/order-statistics/sum-recharge-order")
    Result<SumRechargeDTO> sumRechargeOrder(@RequestBody FindRechargeOrderConidtion condition);
}
