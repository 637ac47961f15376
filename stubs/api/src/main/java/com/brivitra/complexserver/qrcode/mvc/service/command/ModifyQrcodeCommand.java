package com.brivitra.complexserver.qrcode.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for complex-server's API: changes the name and staff member of a merchant's QR code.
 */
@Data
public class ModifyQrcodeCommand {

    private Long id;

    private Long merchantId;

    private String name;

    private Long staffId;
}
