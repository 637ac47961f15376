/*
 * Checks how token checking and error handling show up to a client. Requests without a token, with
 * an altered token and with bad input all come back as a JSON result with success false and an
 * error code, while call() confirms the HTTP status stays 200.
 */
package com.brivitra.merchantapi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class LoginInterceptorTest extends ApiTestBase {

    @Test
    public void loginEndpointWithoutTokenIsRefusedWithResult() {
        // A null token is passed directly, so no header is sent and token() is bypassed.
        JsonNode answer = call(HttpMethod.GET, "/mer/merchant/get-info", null, null);
        assertFalse(answer.path("success").asBoolean());
        assertEquals("401", answer.path("errCode").asText());
    }

    @Test
    public void forgedTokenIsRefused() {
        // Appending one character to a real token keeps its shape but makes it invalid.
        JsonNode answer = call(HttpMethod.GET, "/mer/merchant/get-info", null, token() + "x");
        assertEquals("401", answer.path("errCode").asText());
    }

    @Test
    public void loginEndpointWithTokenAnswers() {
        // get() attaches the seeded user's token.
        JsonNode answer = get("/mer/merchant/get-info");
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        assertEquals("星河加油站", answer.path("data").path("name").asText());
    }

    @Test
    public void exceptionIsAnsweredAsResultWithHttp200() {
        // a date parameter must be a 13-digit timestamp (MvcConfig); the exception handler answers it
        JsonNode answer = get("/mer/order/query-simple-order?payTimeStart=123");
        // The malformed date fails binding, and the answer carries code "000000" rather than 401.
        assertFalse(answer.path("success").asBoolean());
        assertEquals("000000", answer.path("errCode").asText());

        // An unknown path is also answered with HTTP 200, and the exact string pins the field
        // order, the empty error code, the generic message and the null data.
        JsonNode unknown = call(HttpMethod.GET, "/mer/no-such-endpoint", null, null);
        assertEquals("{\"success\":false,\"errCode\":\"\",\"errMsg\":\"系统繁忙\",\"data\":null}", unknown.toString());
    }
}
