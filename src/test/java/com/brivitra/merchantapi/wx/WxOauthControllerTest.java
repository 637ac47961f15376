/*
 * Tests the WeChat authorisation endpoints under /wx/oauth/ against stub services: reading the
 * merchant's oauth info, receiving pushed encrypted events, and handling the callback that WeChat
 * redirects to. Each event push is tagged with a random nonce, so event() can pick this test's row
 * out of the stub Store's "wxEvents" table. callback() takes the callback path from the
 * authorizeUrl returned for a given merchant's token, so the tests reuse whatever parameters that
 * URL carries.
 */
package com.brivitra.merchantapi.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

import stubs.server.Store;
import stubs.server.complex.WxEventRow;
import stubs.server.complex.WxMpServiceStub;

public class WxOauthControllerTest extends ApiTestBase {

    @Value("${domain.b}")
    private String domainB;

    /**
     * Six digits, 100000 to 999999, because the upper bound of nextInt is exclusive. A new value
     * is drawn for each test instance.
     */
    private final String nonce = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));

    private WxEventRow event() {
        // Gives the first row with this test's nonce, or null when the endpoint stored none; the
        // tests' getter calls then throw NullPointerException.
        return stub(Store.class).table("wxEvents", WxEventRow.class).stream()
                .filter(e -> nonce.equals(e.getNonce())).findFirst().orElse(null);
    }

    private String push(String path) {
        // The nonce is sent both as the nonce parameter and inside msg_signature ("sig" + nonce),
        // so a test can check that the signature was stored exactly as sent.
        ResponseEntity<byte[]> response = raw(HttpMethod.POST, path + "?msg_signature=sig" + nonce + "&timestamp=1700000000&nonce=" + nonce,
                "<xml>\n<ToUserName>gh_0001</ToUserName>\n<Encrypt>ZW5j</Encrypt>\n</xml>", null);
        return new String(response.getBody(), StandardCharsets.UTF_8);
    }

    /** Where WeChat sends the merchant back to, as the merchant's oauth info names it. */
    private String callback(String token) throws UnsupportedEncodingException {
        String url = call(HttpMethod.GET, "/wx/oauth/get-oauth-info", null, token).path("data").path("authorizeUrl").asText();
        // Keeps everything after the first "redirect_uri=", including any later parameters, and
        // URL-decodes it. For example, "oauth-callback%3FmerchantId%3D1%26state%3D" becomes
        // "oauth-callback?merchantId=1&state=".
        String redirectUri = URLDecoder.decode(url.substring(url.indexOf("redirect_uri=") + "redirect_uri=".length()), "UTF-8");
        // Drops the scheme and host, keeping the path from "/wx/oauth/" on, so raw() can call it
        // on the test server.
        return redirectUri.substring(redirectUri.indexOf("/wx/oauth/"));
    }

    private String redirect(String path) {
        // Throws NullPointerException if the response carries no Location header.
        return raw(HttpMethod.GET, path, null, null).getHeaders().getLocation().toString();
    }

    @Test
    public void oauthInfoIsTheMerchantsSeededAuthorisation() {
        JsonNode info = get("/wx/oauth/get-oauth-info").path("data");
        assertEquals("wx5f3a9c1e2b7d4001", info.path("authorizerAppid").asText());
        assertEquals("星河加油站服务号", info.path("nickName").asText());
        // The encoded redirect must name merchantId 1 and a state parameter. info.toString() is
        // the failure message, so the whole data node shows when this check fails.
        assertTrue(info.toString(), info.path("authorizeUrl").asText().contains("oauth-callback%3FmerchantId%3D1%26state%3D"));
    }

    @Test
    public void authorisationEventIsKeptAndAnsweredSuccess() {
        assertEquals("success", push("/wx/oauth/oauth-event"));
        assertEquals("sig" + nonce, event().getMsgSignature());
        // The expected body has the request's newlines removed, so the stored body is not the raw
        // request text.
        assertEquals("<xml><ToUserName>gh_0001</ToUserName><Encrypt>ZW5j</Encrypt></xml>", event().getBody());
    }

    @Test
    public void callbackEventWritesWhatReceiveMsgAnswers() {
        assertEquals("success", push("/wx/oauth/wx5f3a9c1e2b7d4001/callback-event"));
        assertEquals("wx5f3a9c1e2b7d4001", event().getAppid());
    }

    @Test
    public void oauthCallbackStoresTheAuthorisationAndRedirects() throws Exception {
        // A callback issued to merchant 2, with an auth code the stub accepts.
        String callback = callback(otherMerchantToken()) + "&auth_code=queryauthcode@@@Ea2r0u7s9k";
        assertEquals(domainB + "/#/main/authorize_center?success=1", redirect(callback));
        // After the success redirect, the stub holds merchant 2's own authorisation, with an appid
        // different from merchant 1's.
        assertEquals("wx5f3a9c1e2b7d4002", stub(WxMpServiceStub.class).getByMerchantId(2L).getData().getAuthorizerAppid());
        // A second call of the same callback URL is expected to redirect with success=0.
        assertEquals(domainB + "/#/main/authorize_center?success=0", redirect(callback));
    }

    @Test
    public void oauthCallbackWithAnUnknownCodeOrForAnotherMerchantRedirectsWithFailure() throws Exception {
        assertEquals(domainB + "/#/main/authorize_center?success=0", redirect(callback(token()) + "&auth_code=unknown"));
        // Merchant 2's callback is rewritten to claim merchantId 1, so its parameters no longer
        // belong to the merchant named.
        String othersCallback = callback(otherMerchantToken()).replace("merchantId=2", "merchantId=1");
        assertEquals(domainB + "/#/main/authorize_center?success=0", redirect(othersCallback + "&auth_code=queryauthcode@@@Ea2r0u7s9k"));
        // A callback with no state parameter at all.
        assertEquals(domainB + "/#/main/authorize_center?success=0", redirect("/wx/oauth/oauth-callback?auth_code=queryauthcode@@@Ea2r0u7s9k&merchantId=1"));
        // None of the failed callbacks replaced merchant 1's seeded authorisation.
        assertEquals("wx5f3a9c1e2b7d4001", stub(WxMpServiceStub.class).getByMerchantId(1L).getData().getAuthorizerAppid());
    }
}
