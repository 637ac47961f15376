package com.brivitra.complexserver.qrcode.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a merchant's payment QR code.
 */
@Data
public class QrcodeDTO {

    private Long id;

    private Long merchantId;

    /**
     * The number that the QR code carries.
     */
    private String code;

    private String name;

    private Long staffId;
}
