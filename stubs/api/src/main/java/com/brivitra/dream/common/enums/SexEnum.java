package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: a person's sex, 0 unknown, 1 male, 2 female.
 */
public enum SexEnum {

    UNKNOWN(0, "未知"),
    MALE(1, "男"),
    FEMALE(2, "女");

    public final int value;

    public final String sexText;

    SexEnum(int value, String sexText) {
        this.value = value;
        this.sexText = sexText;
    }

    /**
     * The sex of that code; null for any other code.
     */
    public static SexEnum get(Integer value) {
        for (SexEnum e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
