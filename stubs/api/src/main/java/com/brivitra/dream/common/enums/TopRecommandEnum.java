package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: the recommend mark of a rule, 1 recommended and 0 not.
 */
public enum TopRecommandEnum {

    RECOMMEND(1),
    NOT_RECOMMEND(0);

    public final int value;

    TopRecommandEnum(int value) {
        this.value = value;
    }

    /**
     * The mark of that code; null for any other code.
     */
    public static TopRecommandEnum get(Integer value) {
        for (TopRecommandEnum e : values()) {
            if (value != null && e.value == value) {
                return e;
            }
        }
        return null;
    }
}
