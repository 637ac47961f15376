package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: the merchant's member settings, each by its request
 * field name and the name it is stored under.
 */
public enum MbrConfigEnum {

    CARD_COVER_CHOICE("cardCoverChoice", "card_cover_choice"),
    GAS_LOGO("gasLogo", "gas_logo"),
    CONTACT_NUMBER("contactNumber", "contact_number"),
    CARD_PRIVILEGE_EXPLAIN("cardPrivilegeExplain", "card_privilege_explain"),
    CARD_USE_NOTICE("cardUseNotice", "card_use_notice"),
    GIFT_SCORE("giftScore", "gift_score"),
    GIFT_COUPON_NUMBER("giftCouponNumber", "gift_coupon_number"),
    CARD_COVER_TYPE("cardCoverType", "card_cover_type"),
    GAS_AUTO_WORK("gasAutoWork", "gas_auto_work");

    public final String fieldName;

    public final String dbName;

    MbrConfigEnum(String fieldName, String dbName) {
        this.fieldName = fieldName;
        this.dbName = dbName;
    }

    /**
     * The setting of that field name; null for any other name.
     */
    public static MbrConfigEnum get(String fieldName) {
        for (MbrConfigEnum e : values()) {
            if (e.fieldName.equals(fieldName)) {
                return e;
            }
        }
        return null;
    }
}
