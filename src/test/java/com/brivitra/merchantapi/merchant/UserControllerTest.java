/*
 * Covers login by password and by SMS code, logout, and password recovery by code. The code tests
 * first trigger send-code, then read the code it stored in Redis under the MerRedisConst key for
 * that mobile. They post the code with a "0" appended, which must fail, before the real one, which
 * must succeed. Login, recovery and the token-bound calls go through call, whose last argument is
 * the token to use or null.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpMethod;

public class UserControllerTest extends ApiTestBase {

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void seededUserLogsInWithPassword() {
        JsonNode answer = login(MOBILE, PASSWORD);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        // A non-empty token and merchant 1 show the seeded user belongs to the seed merchant.
        assertFalse(answer.path("data").path("token").asText().isEmpty());
        assertEquals(1, answer.path("data").path("merchantId").asLong());
    }

    @Test
    public void wrongPasswordIsRefused() {
        JsonNode answer = login(MOBILE, "wrong-password");
        assertFalse(answer.path("success").asBoolean());
        // The refusal carries a JSON null in data, not merely a missing field.
        assertTrue(answer.path("data").isNull());
    }

    @Test
    public void seededUserLogsInWithSmsCodeAndNotWithAWrongOne() {
        get("/mer/common/send-code?type=LOGIN&mobile=" + MOBILE);
        String code = (String) redisTemplate.opsForValue().get(MerRedisConst.loginCode(MOBILE));
        // loginType 2 sends a code instead of a password; appending "0" guarantees a code
        // different from the stored one.
        JsonNode wrong = call(HttpMethod.POST, "/mer/user/login", map("mobile", MOBILE, "code", code + "0", "loginType", 2), null);
        assertFalse(wrong.path("success").asBoolean());
        JsonNode answer = call(HttpMethod.POST, "/mer/user/login", map("mobile", MOBILE, "code", code, "loginType", 2), null);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        // Code login resolves to staff 1, the same seeded user as password login.
        assertEquals(1, answer.path("data").path("staffId").asLong());
    }

    @Test
    public void loginOutClosesTheSession() {
        String token = login(MOBILE, PASSWORD).path("data").path("token").asText();
        assertTrue(call(HttpMethod.GET, "/mer/merchant/get-info", null, token).path("success").asBoolean());
        assertTrue(call(HttpMethod.POST, "/mer/user/login-out", null, token).path("success").asBoolean());
        // After login-out the same token is answered with errCode 401 instead of the profile.
        assertEquals("401", call(HttpMethod.GET, "/mer/merchant/get-info", null, token).path("errCode").asText());
    }

    @Test
    public void selfRecoveryPwdSetsTheNewPasswordOnlyWithTheRightCode() {
        String mobile = "13500000201";
        // A fresh member with its own mobile, so changing its password disturbs no seeded login.
        post("/mer/staff/save", map("realname", "找回", "mobilePhone", mobile, "password", "old-pwd", "roleId", 2));
        get("/mer/common/send-code?type=RESET_PWD&mobile=" + mobile);
        String code = (String) redisTemplate.opsForValue().get(MerRedisConst.selfResetPwd(mobile));
        JsonNode wrong = call(HttpMethod.POST, "/mer/user/self-recovery-pwd", map("mobile", mobile, "code", code + "0", "password", "new-pwd"), null);
        assertFalse(wrong.path("success").asBoolean());
        JsonNode answer = call(HttpMethod.POST, "/mer/user/self-recovery-pwd", map("mobile", mobile, "code", code, "password", "new-pwd"), null);
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        // Recovery replaces the password: the old one now fails and the new one works.
        assertFalse(login(mobile, "old-pwd").path("success").asBoolean());
        assertTrue(login(mobile, "new-pwd").path("success").asBoolean());
    }
}
