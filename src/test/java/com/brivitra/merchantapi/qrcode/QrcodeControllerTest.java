/*
 * Tests the merchant QR-code endpoints: add, query-list, get, modify and cancel under the default
 * token, and refusal under another merchant. It also covers cancellation through the unipay
 * endpoint with a signed request, and the redirects that a customer's scan produces. Names carry a
 * random six-digit suffix, so list filters match only codes made by this test instance. Expected
 * targets come from payPage, which weixinUrl wraps as the encoded redirect_uri of the Weixin
 * authorisation URL. The scan helper sets the client's User-Agent, which picks the branch.
 */
package com.brivitra.merchantapi.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.complexserver.qrcode.mvc.service.dto.QrcodeDTO;
import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.microservice.common.SignatureUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

import stubs.server.Store;

public class QrcodeControllerTest extends ApiTestBase {

    /**
     * User-Agent strings that mark the scanning client as the Weixin app and the Alipay app
     * respectively.
     */
    private static final String WEIXIN = "Mozilla/5.0 (iPhone) MicroMessenger/8.0.40";
    private static final String ALIPAY = "Mozilla/5.0 (Linux; Android 13) AlipayClient/10.5.0";

    /**
     * Base URL of the customer-facing page, read from the domain.c property; every expected pay
     * page starts with it.
     */
    @Value("${domain.c}")
    private String domainC;

    /**
     * nextInt(100000, 1000000) yields 100000 to 999999, so always six digits, drawn afresh for
     * each test instance.
     */
    private final String suffix = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));

    /**
     * Adds a code for a staff member under the given token, asserts success and returns the new id
     * from data.
     */
    private long add(String name, long staffId, String token) {
        JsonNode answer = call(HttpMethod.POST, "/mer/qrcode/add", map("name", name, "staffId", staffId), token);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        return answer.path("data").asLong();
    }

    /**
     * Queries with the default token, so the filters go straight into the query string, and
     * returns the data array.
     */
    private JsonNode list(String query) {
        return get("/mer/qrcode/query-list?" + query).path("data");
    }

    /**
     * Goes through rest.exchange directly rather than the JSON helpers, so tests see the raw
     * status, headers and body.
     */
    private ResponseEntity<String> scan(String endpoint, String code, String userAgent) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("User-Agent", userAgent);
        return rest.exchange("/mer/qrcode/" + endpoint + "?code=" + code, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    /** The member page that a scan of merchant 1's code, bound to a seeded staff member (user id = staff id), leads to. */
    private String payPage(long qrcodeId, String name, long staffId) throws UnsupportedEncodingException {
        // Both names are URL-encoded in UTF-8, so a name such as 一号枪 plus the suffix becomes
        // percent escapes inside the query.
        return domainC + "/#/app/payment/pay?merchantId=1&merchantName=" + URLEncoder.encode("星河加油站", "UTF-8") + "&qrcodeId=" + qrcodeId
                + "&qrcodeName=" + URLEncoder.encode(name, "UTF-8") + "&staffId=" + staffId + "&userId=" + staffId;
    }

    private String weixinUrl(long qrcodeId, String name, long staffId) throws UnsupportedEncodingException {
        // The whole pay page is encoded once more as redirect_uri, so its names end up doubly
        // encoded inside this URL.
        return "https://open.weixin.qq.com/connect/oauth2/authorize?appid=wx5f3a9c1e2b7d4001&redirect_uri="
                + URLEncoder.encode(payPage(qrcodeId, name, staffId), "UTF-8") + "&response_type=code&scope=snsapi_base#wechat_redirect";
    }

    @Test
    public void addedCodesAreListedChangedRescannedAndCancelled() throws Exception {
        long first = add("一号枪" + suffix, 1, token());
        long second = add("二号枪" + suffix, 11, token());
        // Both codes share 号枪 plus the suffix, so this filter finds exactly the two made here, and
        // adding staffId=1 keeps only the first.
        assertEquals(2, list("qrcodeNameFilter=号枪" + suffix).size());
        JsonNode byStaff = list("qrcodeNameFilter=号枪" + suffix + "&staffId=1");
        assertEquals(1, byStaff.size());
        assertEquals(first, byStaff.get(0).path("id").asLong());
        assertEquals(second, list("qrcodeNameFilter=二号枪" + suffix).get(0).path("id").asLong());

        JsonNode qrcode = get("/mer/qrcode/get/" + first).path("data");
        assertEquals("一号枪" + suffix, qrcode.path("name").asText());
        assertEquals(1, qrcode.path("staffId").asLong());
        String code = qrcode.path("code").asText();
        // A Weixin scan of the code answers the authorisation URL that leads back to the pay page
        // for this code, name and staff member.
        assertEquals(weixinUrl(first, "一号枪" + suffix, 1), scan("get-redirect-url", code, WEIXIN).getBody());

        // The rename reaches later scans: the next redirect carries the new name.
        JsonNode answer = post("/mer/qrcode/modify", map("id", first, "name", "三号枪" + suffix, "staffId", 1));
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        assertEquals("三号枪" + suffix, get("/mer/qrcode/get/" + first).path("data").path("name").asText());
        assertEquals(weixinUrl(first, "三号枪" + suffix, 1), scan("get-redirect-url", code, WEIXIN).getBody());

        assertTrue(post("/mer/qrcode/cancel/" + first, null).path("success").asBoolean());
        // After cancel, get shows an empty code and the filtered list drops to the one code still
        // active.
        assertEquals("", get("/mer/qrcode/get/" + first).path("data").path("code").asText());
        assertEquals(1, list("qrcodeNameFilter=号枪" + suffix).size());
    }

    @Test
    public void anotherMerchantsCodeIsRefused() {
        String other = otherMerchantToken();
        long id = add("东方一号" + suffix, 2, other);
        assertEquals("不能查询其他商户的二维码", get("/mer/qrcode/get/" + id).path("errMsg").asText());
        assertEquals("不能修改其他商户的二维码", post("/mer/qrcode/modify", map("id", id, "name", "改名")).path("errMsg").asText());
        assertEquals("不能注销其他商户的二维码", post("/mer/qrcode/cancel/" + id, null).path("errMsg").asText());
        // None of the three refused calls changed the code, because its owner still reads the
        // original name.
        assertEquals("东方一号" + suffix, call(HttpMethod.GET, "/mer/qrcode/get/" + id, null, other).path("data").path("name").asText());
    }

    @Test
    public void unipayCancelsACodeSignedWithTheKey() {
        long id = add("银联注销" + suffix, 1, token());
        String code = get("/mer/qrcode/get/" + id).path("data").path("code").asText();
        // The request carries the code and a merchant number, and the sign field is computed over
        // this map.
        Map<String, Object> request = map("qrcodeNumber", code, "merchantNumber", "M00000001");

        // A sign made with a different key is refused, and the code stays unchanged.
        request.put("sign", SignatureUtils.sign(request, "ANOTHER_SECRET"));
        JsonNode refused = call(HttpMethod.POST, "/mer/qrcode/cancel-for-unipay", request, null);
        assertEquals("验签失败", refused.path("errMsg").asText());
        assertEquals(code, get("/mer/qrcode/get/" + id).path("data").path("code").asText());

        // Re-signed with the key the endpoint accepts, the same request cancels the code, so it no
        // longer shows in the filtered list.
        request.put("sign", SignatureUtils.sign(request, "YOUR_APP_SECRET"));
        JsonNode answer = call(HttpMethod.POST, "/mer/qrcode/cancel-for-unipay", request, null);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        assertEquals(0, list("qrcodeNameFilter=银联注销" + suffix).size());
    }

    @Test
    public void scanLeadsWeixinThroughItsAuthorisationAndAlipayToTheEncodedPageThenComesFromTheCache() throws Exception {
        long id = add("扫码" + suffix, 12, token());
        String code = get("/mer/qrcode/get/" + id).path("data").path("code").asText();

        // The callback endpoint answers a Weixin scan with a 302 whose Location is the
        // authorisation URL.
        ResponseEntity<String> redirect = scan("callback", code, WEIXIN);
        assertEquals(302, redirect.getStatusCodeValue());
        assertEquals(weixinUrl(id, "扫码" + suffix, 12), redirect.getHeaders().getLocation().toString());

        // An Alipay scan gets the pay page itself, in which the name appears only percent-encoded
        // and never as raw text.
        String alipay = scan("get-redirect-url", code, ALIPAY).getBody();
        assertFalse(alipay, alipay.contains("扫码"));
        assertEquals(payPage(id, "扫码" + suffix, 12), alipay);

        // The name is changed directly in the Store, bypassing the API. Both later scans still
        // carry the old name, so the redirect targets come from a cache filled by the first scans.
        stub(Store.class).table("qrcodes", QrcodeDTO.class).get(id).setName("后台改名");
        assertEquals(weixinUrl(id, "扫码" + suffix, 12), scan("callback", code, WEIXIN).getHeaders().getLocation().toString());
        assertEquals(alipay, scan("get-redirect-url", code, ALIPAY).getBody());
    }
}
