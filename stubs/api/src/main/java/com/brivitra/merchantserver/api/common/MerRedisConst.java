package com.brivitra.merchantserver.api.common;

/**
 * Stand-in for merchant-server's API: the Redis keys that the merchant side shares.
 */
public class MerRedisConst {

    private MerRedisConst() {
    }

    /**
     * The SMS code of a login by code.
     */
    public static String loginCode(String mobile) {
        return "mer:login-code:" + mobile;
    }

    /**
     * The SMS code of a password reset.
     */
    public static String selfResetPwd(String mobile) {
        return "mer:self-reset-pwd:" + mobile;
    }

    /**
     * The parts joined by ':'.
     */
    public static String keys(String... parts) {
        return String.join(":", parts);
    }
}
