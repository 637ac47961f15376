package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: the enable flag, 1 on and 0 off.
 */
public enum EnableEnum {

    ENABLED(1),
    DISABLED(0);

    public final int value;

    EnableEnum(int value) {
        this.value = value;
    }

    /**
     * The flag of that code; null for any other code.
     */
    public static EnableEnum get(Integer value) {
        for (EnableEnum e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
