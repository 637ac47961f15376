/*
 * Exercises the stored recharge rule endpoints under /stored/recharge-rule/ for card spec 2. One
 * test saves a rule and follows it through the list, detail, top-recommend, enable, modify and
 * delete calls. The other test checks that a detail request without storedRuleId gets an error
 * message. Each step reads the state the earlier calls left, and the id returned by save keys
 * every later request.
 */
package com.brivitra.merchantapi.stored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.Test;

public class MbrStoredRechargeRuleControllerTest extends ApiTestBase {

    private static final String PATH = "/stored/recharge-rule/";

    @Test
    public void savedRuleIsListedAndRecommendEnableModifyAndDelChangeIt() {
        String list = PATH + "query-stored-recharge-rule-list?cardSpecId=2";
        // The count is taken before saving, so the later checks are relative (before + 1, then
        // before) and don't depend on rules already stored for card spec 2.
        int before = get(list).path("data").path("total").asInt();
        Map<String, Object> rule = map("cardSpecId", 2, "name", "充500送50", "amount", 500, "giftType", 0, "giftContent", "50", "enable", 1);
        long id = post(PATH + "save", rule).path("data").path("id").asLong();
        String get = PATH + "get?cardSpecId=2&storedRuleId=" + id;
        JsonNode saved = get(get).path("data");
        assertEquals(1, saved.path("enable").asInt());
        // A freshly saved rule is expected not to be top-recommended, though only enable was sent.
        assertEquals(0, saved.path("topRecommended").asInt());
        assertEquals(before + 1, get(list).path("data").path("total").asInt());

        // This map is reused and grows: top_recommended gets topRecommended 1, the enable calls
        // also get enable, and del later receives all of these keys.
        Map<String, Object> key = map("cardSpecId", 2, "storedRuleId", id);
        key.put("topRecommended", 1);
        assertTrue(post(PATH + "top_recommended", key).path("success").asBoolean());
        key.put("enable", 0);
        assertTrue(post(PATH + "enable", key).path("success").asBoolean());
        key.put("enable", 2);
        assertEquals("操作参数错误", post(PATH + "enable", key).path("errMsg").asText());
        JsonNode switched = get(get).path("data");
        assertEquals(1, switched.path("topRecommended").asInt());
        assertEquals(0, switched.path("enable").asInt());

        rule.put("storedRuleId", id);
        rule.put("giftContent", "80");
        assertTrue(post(PATH + "modify", rule).path("success").asBoolean());
        assertEquals("80", get(get).path("data").path("giftContent").asText());
        assertEquals(1, get(get).path("data").path("enable").asInt());

        assertTrue(post(PATH + "del", key).path("success").asBoolean());
        // Once the rule is deleted, its detail request reports success false.
        assertFalse(get(get).path("success").asBoolean());
        assertEquals(before, get(list).path("data").path("total").asInt());
    }

    @Test
    public void detailWithoutItsRuleIdIsRefused() {
        assertEquals("储值规则ID不能为空", get(PATH + "get?cardSpecId=1").path("errMsg").asText());
    }
}
