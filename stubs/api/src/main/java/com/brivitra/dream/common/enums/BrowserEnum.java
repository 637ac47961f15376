package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's common library: the app a page is opened in, told by its User-Agent.
 */
public enum BrowserEnum {

    WEIXIN("MicroMessenger"),
    ALIPAY("AlipayClient");

    private final String userAgentMark;

    BrowserEnum(String userAgentMark) {
        this.userAgentMark = userAgentMark;
    }

    /**
     * The app whose mark the User-Agent holds; null when there is none or the header is missing.
     */
    public static BrowserEnum of(String userAgent) {
        if (userAgent == null) {
            return null;
        }
        for (BrowserEnum browser : values()) {
            if (userAgent.contains(browser.userAgentMark)) {
                return browser;
            }
        }
        return null;
    }
}
