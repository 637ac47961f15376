package com.brivitra.mbrserver.api.score.mvc.service.command;

/**
 * Stand-in for mbr-server's API: whether a change of a points mall activity's stock takes away or adds.
 */
public enum ScoreInventoryEnum {

    REDUCE(0, "减少"),
    ADD(1, "增加");

    private final int code;

    private final String text;

    ScoreInventoryEnum(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    /** The constant of that code, null for an unknown code. */
    public static ScoreInventoryEnum get(int code) {
        for (ScoreInventoryEnum e : values()) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }
}
