package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: the member card kinds, 1 gas and 2 diesel.
 */
public enum MbrCardSpecEnum {

    GAS(1, "汽油卡"),
    DIESEL(2, "柴油卡");

    public final int value;

    public final String name;

    MbrCardSpecEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * The card kind of that spec id; null for any other id.
     */
    public static MbrCardSpecEnum getMbrCardSpecEnum(int value) {
        for (MbrCardSpecEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
