/*
 * Covers the payment callbacks and refunds. paidCallback builds the body of a paid notice for an
 * order, signed puts SignatureUtils.sign over that body and a secret into "sign", and callback
 * posts it and returns the body as text. A handled notice answers plain "success" or "failure",
 * while a bad signature or unknown appid answers the JSON error envelope that json parses. The
 * sync callback answers a 302 redirect to a front-end page chosen by the order number's prefix. A
 * refund needs the user's password and then shows in the order detail.
 */
package com.brivitra.merchantapi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerApplicationDTO;
import com.brivitra.microservice.common.SignatureUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

import stubs.server.Store;
import stubs.server.complex.OrderRow;

public class PaymentControllerTest extends ApiTestBase {

    private static final String APPID = "unipay20190001";
    /**
     * The secret stored for APPID; signing with any other secret must be refused.
     */
    private static final String SECRET = "7d0a42e7196a764cfadd774c0bbb3e1d";
    private static final String CALLBACK = "/mer/order/payment/async-callback/unipay";

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void syncCallbackRedirectsToRechargeOrPaymentPage() {
        ResponseEntity<byte[]> recharge = raw(HttpMethod.GET, "/mer/order/payment/sync-callback/CZ000002", null, null);
        assertEquals(302, recharge.getStatusCodeValue());
        // A CZ recharge number redirects to the recharge success page for order 7; an XF number
        // goes to the payment page with the order's fields in its query.
        assertTrue(recharge.getHeaders().getLocation().toString().endsWith("/#/app/recharge/success?orderId=7"));
        String payment = raw(HttpMethod.GET, "/mer/order/payment/sync-callback/XF000001", null, null).getHeaders().getLocation().toString();
        assertTrue(payment, payment.contains("/#/app/payment/pay_success?id=1&orderNumber=XF000001&status=2&orderAmount=300"));
        assertTrue(payment, payment.contains("&payEntry=0&merchantId=1&mbrId="));
    }

    @Test
    public void signedPaySuccessCallbackMarksTheOrderPaid() {
        assertEquals(1, get("/mer/order/detail/6").path("data").path("status").asInt());
        // Removing APPID from the Redis hash forces the callback to look the application up and
        // cache it again, which the next assertion checks.
        redisTemplate.opsForHash().delete("MER_APP_HASHKEY", APPID);
        assertEquals("success", callback(signed(paidCallback("XF000005"), SECRET)));
        assertNotNull(redisTemplate.opsForHash().get("MER_APP_HASHKEY", APPID));
        JsonNode order = get("/mer/order/detail/6").path("data");
        assertEquals(2, order.path("status").asInt());
        // The order takes status 2 and records the notice's transactionNumber as its
        // outOrderNumber.
        assertEquals("T-XF000005", order.path("outOrderNumber").asText());
    }

    @Test
    public void callbackWithANumericAppidAndAmountsIsVerified() {
        MerApplicationDTO application = new MerApplicationDTO();
        application.setAppid("20190002");
        application.setAppsecret(SECRET);
        stub(Store.class).table("merApplications", MerApplicationDTO.class).save(application);
        OrderRow order = new OrderRow();
        order.setType(2);
        order.setMerchantId(1L);
        order.setOrderNumber("XF" + System.nanoTime());
        order.setStatus(1);
        stub(Store.class).table("orders", OrderRow.class).save(order);
        Map<String, Object> body = paidCallback(order.getOrderNumber());
        // appid as an Integer and the fee as a BigDecimal are signed as typed, so verification
        // must produce the same signature from these values.
        body.put("appid", 20190002);
        body.put("transactionFee", new BigDecimal("120.00"));
        assertEquals("success", callback(signed(body, SECRET)));
        // Reads the saved OrderRow itself, so this relies on the store keeping that instance.
        assertEquals(2, order.getStatus().intValue());
    }

    @Test
    public void wrongSignatureOrUnknownAppidIsRefused() {
        JsonNode wrongSign = json(callback(signed(paidCallback("XF000004"), "another-secret")));
        assertFalse(wrongSign.path("success").asBoolean());
        assertEquals("签名验证失败!", wrongSign.path("errMsg").asText());
        Map<String, Object> unknown = paidCallback("XF000004");
        // Changed before signing, so the signature is valid and only the appid is unknown.
        unknown.put("appid", "no-such-app");
        assertFalse(json(callback(signed(unknown, SECRET))).path("success").asBoolean());
    }

    @Test
    public void otherStatusOrInvalidBodyAnswersFailure() {
        Map<String, Object> closed = paidCallback("XF000001");
        // Status "6" instead of "3" is a valid notice that is not a payment.
        closed.put("status", "6");
        assertEquals("failure", callback(signed(closed, SECRET)));
        Map<String, Object> invalid = paidCallback("XF000001");
        // Removed before signing: the signature holds and failure comes from the missing field.
        invalid.remove("transactionNumber");
        assertEquals("failure", callback(signed(invalid, SECRET)));
    }

    @Test
    public void refundAfterPasswordCheckIsShownInTheDetail() {
        // Counting existing refunds first keeps the check true whatever refunds earlier runs left
        // on order 4.
        int before = get("/mer/order/detail/4").path("data").path("refundOrders").size();
        JsonNode wrong = post("/mer/order/payment/refund", map("orderNumber", "XF000003", "amount", "1.00", "password", "wrong"));
        assertFalse(wrong.path("success").asBoolean());
        assertTrue(post("/mer/order/payment/refund", map("orderNumber", "XF000003", "amount", "1.00", "password", PASSWORD)).path("data").asBoolean());
        JsonNode refunds = get("/mer/order/detail/4").path("data").path("refundOrders");
        assertEquals(before + 1, refunds.size());
        assertEquals(1, refunds.get(before).path("amount").asInt());
        // The refund is recorded under staff 1, the logged-in user.
        assertEquals(1, refunds.get(before).path("opStaffId").asLong());
    }

    private static Map<String, Object> paidCallback(String orderNumber) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pay time is written in GMT+8 whatever the machine's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return map("appid", APPID, "merchantNo", "M00000001", "nonceStr", "n0nce", "status", "3",
                "transactionNumber", "T-" + orderNumber, "payTime", format.format(new Date()), "transactionFee", "120.00",
                "discountFee", "0", "realPayFee", "120.00", "paidInFee", "119.40", "outOrderNumber", orderNumber, "payEntry", 0);
    }

    private static Map<String, Object> signed(Map<String, Object> body, String secret) {
        // The signature covers the body without "sign"; any change to the body after this would
        // break verification.
        body.put("sign", SignatureUtils.sign(body, secret));
        return body;
    }

    private String callback(Map<String, Object> body) {
        return new String(raw(HttpMethod.POST, CALLBACK, body, null).getBody(), StandardCharsets.UTF_8);
    }

    private static JsonNode json(String text) {
        try {
            return JSON.readTree(text);
        } catch (java.io.IOException e) {
            // A body that is not JSON fails the test with that body as the message.
            throw new AssertionError(text, e);
        }
    }
}
