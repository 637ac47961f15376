package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: how an order is paid.
 */
public enum PayEntryEnum {

    WXPAY(0, "微信支付"),
    ALIPAY(1, "支付宝"),
    BESTPAY(3, "翼支付"),
    MBR_CARD(6, "会员卡");

    public final int value;

    public final String name;

    PayEntryEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * The pay entry of that code; null for any other code.
     */
    public static PayEntryEnum of(int value) {
        for (PayEntryEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
