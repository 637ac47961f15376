package com.brivitra.complexserver.qrcode.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for complex-server's API: cancels a merchant's QR code.
 */
@Data
public class DeleteQrcodeCommand {

    private Long id;

    private Long merchantId;

    /**
     * true when the merchant cancels it (the QR code service is told too), false when unipay does.
     */
    private boolean deleteQrcodeService;
}
