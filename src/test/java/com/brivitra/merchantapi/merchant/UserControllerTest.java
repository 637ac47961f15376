package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class UserControllerTest extends ApiTestBase {

    @Test
    public void seededUserLogsInWithPassword() {
        JsonNode answer = login(MOBILE, PASSWORD);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        assertFalse(answer.path("data").path("token").asText().isEmpty());
        assertEquals(1, answer.path("data").path("merchantId").asLong());
    }

    @Test
    public void wrongPasswordIsRefused() {
        JsonNode answer = login(MOBILE, "wrong-password");
        assertFalse(answer.path("success").asBoolean());
        assertTrue(answer.path("data").isNull());
    }
}
