/*
 * Drives the staff endpoints as the default logged-in user of merchant 1. The tests cover
 * creating, querying with filters and pages, modifying, disabling and re-enabling, self-service
 * edits, and refusals aimed at another merchant's staff or at oneself. save posts a new member and
 * reads it back by mobile, taking the first list item, so every mobile it is given must match no
 * other staff. Logins follow the enable flag: a logged-out member's credentials fail until enable
 * is called. A test that edits seeded staff puts the seed values back in a finally block.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class StaffControllerTest extends ApiTestBase {

    /**
     * Every member saved here gets role id 2, so its roleNames reads back as that single role's
     * name.
     */
    private JsonNode save(String realname, String mobile, String password) {
        JsonNode answer = post("/mer/staff/save", map("realname", realname, "mobilePhone", mobile, "password", password, "sex", 1, "roleId", 2));
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        // Fails at once with the whole answer as message if the save is refused, rather than later
        // on a missing list item.
        return get("/mer/staff/query-list?mobile=" + mobile).path("data").path("items").get(0);
    }

    @Test
    public void savedStaffComeBackFromQueriesAndChangesShow() {
        JsonNode first = save("列表员工甲", "13500000301", "pwd-301");
        save("列表员工乙", "13500000302", "pwd-302");
        assertEquals("[\"收银员\"]", first.path("roleNames").toString());
        // The mobile filter accepts a partial number: "1350000030" matches both ...0301 and
        // ...0302, total 2, and with pageSize 1 the second page holds the second one saved.
        JsonNode page = get("/mer/staff/query-list?mobile=1350000030&pageNO=2&pageSize=1").path("data");
        assertEquals(2, page.path("total").asLong());
        assertEquals("列表员工乙", page.path("items").get(0).path("realname").asText());
        assertEquals(1, get("/mer/staff/query-list?name=列表员工甲").path("data").path("total").asLong());
        // That mobile belongs to another merchant's staff, so the merchant's own list finds
        // nothing.
        assertEquals(0, get("/mer/staff/query-list?mobile=13900000002").path("data").path("total").asLong());

        long id = first.path("id").asLong();
        // Changes mobile and role but sends no password, so the password given at save stays valid
        // below.
        JsonNode modified = post("/mer/staff/modify", map("id", id, "realname", "列表员工丙", "mobilePhone", "13500000303", "sex", 2, "roleId", 1));
        assertTrue(modified.toString(), modified.path("success").asBoolean());
        JsonNode info = get("/mer/staff/get-info/" + id).path("data");
        assertEquals("列表员工丙", info.path("realname").asText());
        assertEquals("[\"店长\"]", info.path("roleNames").toString());

        // Logout sets enable to 0 rather than removing the member, so get-info and an enable=0
        // query still find it.
        assertTrue(post("/mer/staff/logout/" + id, null).path("success").asBoolean());
        assertEquals(0, get("/mer/staff/get-info/" + id).path("data").path("enable").asInt());
        assertEquals(1, get("/mer/staff/query-list?enable=0&mobile=13500000303").path("data").path("total").asLong());
        // Logging in as a logged-out member fails even with the right password; after enable the
        // same credentials succeed.
        assertFalse(login("13500000303", "pwd-301").path("success").asBoolean());
        assertTrue(post("/mer/staff/enable/" + id, null).path("success").asBoolean());
        assertEquals(1, get("/mer/staff/query-list?enable=1&mobile=13500000303").path("data").path("total").asLong());
        assertTrue(login("13500000303", "pwd-301").path("success").asBoolean());
    }

    @Test
    public void seededAttendantIsModifiedAndLogsIn() {
        try {
            // Staff 11 is seeded; the finally block writes its seed values back so other tests see
            // them unchanged.
            JsonNode modified = post("/mer/staff/modify", map("id", 11, "realname", "张明明", "mobilePhone", "13600000011", "sex", 1, "roleId", 2));
            assertTrue(modified.toString(), modified.path("success").asBoolean());
            assertEquals("张明明", get("/mer/staff/get-info/11").path("data").path("realname").asText());
        } finally {
            post("/mer/staff/modify", map("id", 11, "realname", "张明", "mobilePhone", "13600000011", "sex", 1, "roleId", 2));
        }
        // A second seeded member logs in with the base class's PASSWORD.
        assertTrue(login("13600000012", PASSWORD).path("success").asBoolean());
    }

    @Test
    public void staffMemberChangesHisProfileAndHisPasswordWithTheOldOne() {
        long id = save("自助员工", "13500000311", "old-pwd").path("id").asLong();
        // The token of the new member; calls made with it act as that member, not as the default
        // user.
        String token = login("13500000311", "old-pwd").path("data").path("token").asText();
        JsonNode modified = call(HttpMethod.POST, "/mer/staff/self-modify", map("realname", "自助员工改", "sex", 2), token);
        assertTrue(modified.toString(), modified.path("success").asBoolean());
        assertEquals("自助员工改", get("/mer/staff/get-info/" + id).path("data").path("realname").asText());

        // A wrong old password is refused and leaves the old password working; only the right one
        // lets the new password replace it.
        JsonNode wrong = call(HttpMethod.POST, "/mer/staff/self-reset-pwd", map("oldPassword", "nope", "newPassword", "new-pwd"), token);
        assertFalse(wrong.path("success").asBoolean());
        assertTrue(login("13500000311", "old-pwd").path("success").asBoolean());
        JsonNode reset = call(HttpMethod.POST, "/mer/staff/self-reset-pwd", map("oldPassword", "old-pwd", "newPassword", "new-pwd"), token);
        assertTrue(reset.toString(), reset.path("success").asBoolean());
        assertTrue(login("13500000311", "new-pwd").path("success").asBoolean());
    }

    @Test
    public void anotherMerchantsStaffIsNeitherShownNorChanged() {
        // Staff 2 belongs to the other merchant; each of get-info, modify, logout and enable
        // answers its own refusal message.
        assertEquals("不能查询其他商户的员工", get("/mer/staff/get-info/2").path("errMsg").asText());
        JsonNode modified = post("/mer/staff/modify", map("id", 2, "realname", "改名", "mobilePhone", "13900000002", "sex", 2, "roleId", 3));
        assertEquals("不能修改其他商户的员工", modified.path("errMsg").asText());
        assertEquals("不能注销其他商户的员工", post("/mer/staff/logout/2", null).path("errMsg").asText());
        assertEquals("不能启用其他商户的员工", post("/mer/staff/enable/2", null).path("errMsg").asText());
        // Read as its own merchant, staff 2 still has its seed name and enable 1, so none of the
        // refused calls changed it.
        JsonNode own = call(HttpMethod.GET, "/mer/staff/get-info/2", null, otherMerchantToken()).path("data");
        assertEquals("李娜", own.path("realname").asText());
        assertEquals(1, own.path("enable").asInt());
    }

    @Test
    public void logoutAndEnableOfOneselfAreRefused() {
        // Staff 1 is the logged-in user; both calls are refused and its enable stays 1.
        assertEquals("不能注销自己!", post("/mer/staff/logout/1", null).path("errMsg").asText());
        assertEquals("不能启用自己!", post("/mer/staff/enable/1", null).path("errMsg").asText());
        assertEquals(1, get("/mer/staff/get-info/1").path("data").path("enable").asInt());
    }
}
