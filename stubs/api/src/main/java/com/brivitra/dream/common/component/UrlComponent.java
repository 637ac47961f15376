package com.brivitra.dream.common.component;

import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in for the maker's common library: links into the member (C) H5 site, whose address is the setting domain.c.
 */
public class UrlComponent {

    @Value("${domain.c:}")
    private String cDomain;

    /**
     * The member H5 entry page of the merchant.
     */
    public String cIndexUrl(Long merchantId) {
        return cDomain + "/#/app/index?merchantId=" + merchantId;
    }

    /**
     * The member H5 page that a scanned payment QR code leads to, after the WeChat authorisation when there is one.
     */
    public String cCtBWxAuthRedirectUrl() {
        return cDomain + "/#/app/payment/pay";
    }
}
