package stubs.server.complex;

import lombok.Data;

/**
 * Stand-in for complex-server's record of a WeChat official account authorisation: the merchant
 * that granted it (table wxAuthorizations), or, in table wxAuthCodes, the code that WeChat hands
 * the merchant for it.
 */
@Data
public class WxMpRow {

    private Long id;

    private Long merchantId;

    private String authCode;

    private String authorizerAppid;

    private String nickName;
}
