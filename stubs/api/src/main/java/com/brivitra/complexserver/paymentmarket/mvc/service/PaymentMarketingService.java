package com.brivitra.complexserver.paymentmarket.mvc.service;

import com.brivitra.complexserver.paymentmarket.mvc.service.command.CreatePaymentMarketingCommand;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: the merchant's marketing activity after payment.
 */
public interface PaymentMarketingService {

    /**
     * The merchant's activity; no data where it has none.
     */
    @GetMapping("/payment-marketing/get/{merchantId}")
    Result<PaymentMarketingDTO> get(@PathVariable("merchantId") Long merchantId);

    /**
     * Creates the activity, or changes it where the command names its id.
     */
    @PostMapping("/payment-marketing/save")
    Result<Void> save(@RequestBody CreatePaymentMarketingCommand command);

    /**
     * Closes the activity before its end.
     */
    @PostMapping("/payment-marketing/end-activity/{id}")
    Result<Void> endActivity(@PathVariable("id") Long id);
}
