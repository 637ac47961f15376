/*
 * Tests score rules for card spec 1. A saved rule shows up in the list with its SKU links, and
 * modify replaces both the score and the SKU set. After del, the rule is neither listed nor
 * readable. Names carry System.nanoTime to stay unique, and find picks a rule out of the list by
 * scoreRuleId.
 */
package com.brivitra.merchantapi.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class MbrScoreRuleControllerTest extends ApiTestBase {

    private static final String PATH = "/score/score-rule/";

    @Test
    public void savedRuleComesBackWithItsSkusAndModifyAndDelChangeIt() {
        String name = "加油送积分" + System.nanoTime();
        // skuIds 1 and 2 come back as two skuResponses in the order given, so index 1 holds SKU 2.
        Map<String, Object> rule = map("cardSpecId", 1, "name", name, "amount", 10, "score", 2, "skuIds", Arrays.asList(1, 2));
        long id = post(PATH + "save", rule).path("data").path("scoreRuleId").asLong();
        JsonNode listed = find(get(PATH + "find-score-rule-list?cardSpecId=1").path("data"), id);
        assertEquals(name, listed.path("name").asText());
        assertEquals(2, listed.path("skuResponses").size());
        assertEquals(2, listed.path("skuResponses").get(1).path("skuId").asLong());

        rule.put("scoreRuleId", id);
        rule.put("score", 3);
        // Modify replaces the SKU list rather than adding to it, leaving SKU 3 alone.
        rule.put("skuIds", Arrays.asList(3));
        assertTrue(post(PATH + "modify", rule).path("success").asBoolean());
        JsonNode got = get(PATH + "get?cardSpecId=1&scoreRuleId=" + id).path("data");
        assertEquals(3, got.path("score").asInt());
        assertEquals(1, got.path("skuResponses").size());
        assertEquals(3, got.path("skuResponses").get(0).path("skuId").asLong());

        assertTrue(post(PATH + "del", map("cardSpecId", 1, "scoreRuleId", id)).path("success").asBoolean());
        assertTrue(find(get(PATH + "find-score-rule-list?cardSpecId=1").path("data"), id).isMissingNode());
        assertFalse(get(PATH + "get?cardSpecId=1&scoreRuleId=" + id).path("success").asBoolean());
    }

    /**
     * Scans the list linearly by scoreRuleId. When nothing matches, path(-1) yields a missing
     * node, which the delete check tests with isMissingNode.
     */
    private static JsonNode find(JsonNode rules, long id) {
        for (JsonNode rule : rules) {
            if (rule.path("scoreRuleId").asLong() == id) {
                return rule;
            }
        }
        return rules.path(-1);
    }
}
