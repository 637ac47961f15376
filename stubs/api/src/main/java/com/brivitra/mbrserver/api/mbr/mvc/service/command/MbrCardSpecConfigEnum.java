package com.brivitra.mbrserver.api.mbr.mvc.service.command;

/**
 * Stand-in for mbr-server's API: the settings of a card kind, each by its request field name and
 * the key it is stored under.
 */
public enum MbrCardSpecConfigEnum {

    STORED_PAY_SCORE_SWITCH("storedPayScoreSwitch", "stored_pay_score_switch"),
    STORED_CUSTOMER_SWITCH("storedCustomerSwitch", "stored_customer_switch"),
    STORED_DESC("storedDesc", "stored_desc");

    public final String field;

    public final String key;

    MbrCardSpecConfigEnum(String field, String key) {
        this.field = field;
        this.key = key;
    }

    /**
     * The setting of that field name; null for any other name.
     */
    public static MbrCardSpecConfigEnum getByField(String field) {
        for (MbrCardSpecConfigEnum e : values()) {
            if (e.field.equals(field)) {
                return e;
            }
        }
        return null;
    }
}
