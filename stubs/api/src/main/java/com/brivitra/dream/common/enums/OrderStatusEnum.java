package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: order states, one bit each so that they combine by or.
 */
public enum OrderStatusEnum {

    UNPAID(1, "未支付"),
    PAY_SUCCESS(2, "支付成功"),
    PAYING(4, "支付中"),
    PART_REFUND(8, "部分退款"),
    FULL_REFUND(16, "全额退款"),
    CANCELED(32, "已撤销");

    public final int value;

    public final String name;

    OrderStatusEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * The state of that code; null for any other code.
     */
    public static OrderStatusEnum of(int value) {
        for (OrderStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
