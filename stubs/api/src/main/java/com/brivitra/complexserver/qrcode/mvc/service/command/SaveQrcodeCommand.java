package com.brivitra.complexserver.qrcode.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for complex-server's API: creates a merchant's QR code, bound to a staff member.
 */
@Data
public class SaveQrcodeCommand {

    private Long merchantId;

    private String name;

    private Long staffId;
}
