package com.brivitra.complexserver.qrcode.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for complex-server's API: finds a merchant's QR codes.
 */
@Data
public class FindQrcodeCondition {

    private Long merchantId;

    /**
     * Part of the name.
     */
    private String nameFilter;

    private Long staffId;
}
