package stubs.server.complex;

import lombok.Data;

/**
 * Stand-in for complex-server's record of an event or message that WeChat pushed (appid null for
 * the platform's authorisation events).
 */
@Data
public class WxEventRow {

    private Long id;

    private String appid;

    private String msgSignature;

    private String timestamp;

    private String nonce;

    private String body;
}
