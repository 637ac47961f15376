package com.brivitra.complexserver.order.mvc.service;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Stand-in for complex-server's API: single orders.
 */
public interface OrderService {

    /**
     * The order with its merchant, staff, goods, refunds and member consumption.
     */
    @GetMapping("/order/get-detail/{orderId}")
    Result<OrderDetailDTO> getDetail(@PathVariable("orderId") Long orderId);

    @GetMapping("/order/get-by-order-number/{orderNumber}")
    Result<OrderDTO> getByOrderNumber(@PathVariable("orderNumber") String orderNumber);
}
