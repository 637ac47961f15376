package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: order types, 1 recharge and 2 consumption.
 */
public enum OrderTypeEnum {

    RECHARGE(1),
    CONSUMER(2);

    public final int value;

    OrderTypeEnum(int value) {
        this.value = value;
    }
}
