/*
 * Exercises the common endpoints: SMS code sending into Redis, multipart upload, the region tree
 * and an echo endpoint. The tests clear and inspect state through the running application's own
 * Redis template, and they check uploads by fetching the returned URLs from the test JVM.
 */
package com.brivitra.merchantapi.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

public class CommonControllerTest extends ApiTestBase {

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void sendCodeKeepsTheCodeUnderTheLoginKey() {
        String mobile = "13500000101";
        // Clears any code left by an earlier run, so the check below sees only what this request
        // stored.
        redisTemplate.delete(MerRedisConst.loginCode(mobile));
        JsonNode answer = get("/mer/common/send-code?type=LOGIN&mobile=" + mobile);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        // String.valueOf turns a missing value into "null", which fails the four-digit pattern,
        // while a stored number or string of four digits passes.
        assertTrue(String.valueOf(redisTemplate.opsForValue().get(MerRedisConst.loginCode(mobile))).matches("\\d{4}"));
    }

    @Test
    public void sendCodeRefusesMalformedPhone() {
        // A ten-digit number, one digit short, must be refused before anything is stored.
        JsonNode answer = get("/mer/common/send-code?type=LOGIN&mobile=1350000010");
        assertFalse(answer.path("success").asBoolean());
        assertEquals("请输入正确的手机号码格式", answer.path("errMsg").asText());
        // The refused number leaves nothing under its login-code key.
        assertNull(redisTemplate.opsForValue().get(MerRedisConst.loginCode("1350000010")));
    }

    @Test
    public void uploadKeepsEachFileAndAnswersItsUrlAndPath() throws IOException {
        // A single file yields exactly one result entry.
        JsonNode one = upload("a.txt", "alpha".getBytes(StandardCharsets.UTF_8)).path("data").path("results");
        assertEquals(1, one.size());
        assertFile(one.get(0), "a.txt", "alpha");
        // Two files in one request come back in the order they were sent.
        JsonNode two = upload("b.txt", "beta".getBytes(StandardCharsets.UTF_8), "c.txt", "gamma".getBytes(StandardCharsets.UTF_8))
                .path("data").path("results");
        assertEquals(2, two.size());
        assertFile(two.get(0), "b.txt", "beta");
        assertFile(two.get(1), "c.txt", "gamma");
    }

    private void assertFile(JsonNode result, String name, String content) throws IOException {
        // The stored path must end with the original filename, and the URL must be reachable from
        // the test JVM, because its bytes are fetched and compared.
        assertTrue(result.toString(), result.path("path").asText().endsWith(name));
        try (InputStream in = new URL(result.path("url").asText()).openStream()) {
            assertArrayEquals(content.getBytes(StandardCharsets.UTF_8), IOUtils.toByteArray(in));
        }
    }

    @Test
    public void regionAnswersProvincesWithTheirCitiesAndDistricts() {
        // Scans every province for value 440000 instead of relying on order; if none matches,
        // guangdong stays null and the assertion below throws NullPointerException.
        JsonNode provinces = get("/mer/common/region").path("data");
        JsonNode guangdong = null;
        for (JsonNode province : provinces) {
            if (province.path("value").asLong() == 440000) {
                guangdong = province;
            }
        }
        assertEquals("广东省", guangdong.path("label").asText());
        // Exactly two cities are expected, and only the first one's districts are checked further.
        assertEquals(2, guangdong.path("children").size());
        assertEquals("广州市", guangdong.path("children").get(0).path("label").asText());
        JsonNode districts = guangdong.path("children").get(0).path("children");
        assertEquals(1, districts.size());
        assertEquals("天河区", districts.get(0).path("label").asText());
        assertEquals(440106, districts.get(0).path("value").asLong());
    }

    @Test
    public void testEchoesTheRequest() {
        // The start parameter must come back unchanged as the same millisecond number.
        assertEquals(1600000000000L, get("/mer/common/test?start=1600000000000").path("data").path("start").asLong());
    }
}
