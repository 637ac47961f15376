package com.brivitra.complexserver.common;

import com.brivitra.dream.common.enums.OrderStatusEnum;

/**
 * Stand-in for complex-server's API: the trade states that unipay reports, and the order state each one means.
 */
public enum UnipayOrderStatusEnum {

    WAIT_PAY("1", OrderStatusEnum.UNPAID),
    PAYING("2", OrderStatusEnum.PAYING),
    PAY_SUCCESS("3", OrderStatusEnum.PAY_SUCCESS),
    PAY_FAIL("4", OrderStatusEnum.UNPAID),
    CANCEL("5", OrderStatusEnum.CANCELED),
    CLOSED("6", OrderStatusEnum.CANCELED);

    public final String value;

    private final OrderStatusEnum orderStatus;

    UnipayOrderStatusEnum(String value, OrderStatusEnum orderStatus) {
        this.value = value;
        this.orderStatus = orderStatus;
    }

    /**
     * The state of that code; null for any other code.
     */
    public static UnipayOrderStatusEnum of(String value) {
        for (UnipayOrderStatusEnum e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }

    /**
     * The order state that this trade state means.
     */
    public OrderStatusEnum convert() {
        return orderStatus;
    }
}
