package com.brivitra.complexserver.order.mvc.service;

import com.brivitra.complexserver.order.mvc.service.command.RefundCommand;
import com.brivitra.complexserver.order.mvc.service.command.UnipayAsyncCallbackCommand;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: payment results and refunds of orders.
 */
public interface PaymentService {

    /**
     * Marks the order of the callback's outOrderNumber as paid; answers true when done.
     */
    @PostMapping("/payment/async-pay-callback")
    Result<Boolean> asyncPayCallback(@RequestBody UnipayAsyncCallbackCommand command);

    /**
     * Refunds part or all of a paid order of the merchant; answers true when done.
     */
    @PostMapping("/payment/refund")
    Result<Boolean> refund(@RequestBody RefundCommand command);
}
