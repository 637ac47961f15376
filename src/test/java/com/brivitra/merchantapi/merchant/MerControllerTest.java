/*
 * Exercises the logged-in merchant's profile: read it, post a changed copy to modify-info, read it
 * again. The first test restores the original profile in a finally block, so tests that later read
 * get-info still see the seed data even when an assertion here fails.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

public class MerControllerTest extends ApiTestBase {

    @Test
    public void modifyInfoChangesWhatGetInfoAnswers() {
        JsonNode original = get("/mer/merchant/get-info").path("data");
        // A deep copy, so the original node stays untouched and can be posted back as the restore.
        ObjectNode changed = original.deepCopy();
        // id and merNum are set to another merchant's values; the reads below expect both ignored,
        // with the profile still id 1 and M00000001.
        changed.put("address", "朝阳路 99 号").put("id", 2).put("merNum", "M00000002");
        try {
            JsonNode answer = post("/mer/merchant/modify-info", changed);
            assertTrue(answer.toString(), answer.path("success").asBoolean());
            JsonNode info = get("/mer/merchant/get-info").path("data");
            assertEquals("朝阳路 99 号", info.path("address").asText());
            assertEquals(1, info.path("id").asLong());
            assertEquals("M00000001", info.path("merNum").asText());
        } finally {
            post("/mer/merchant/modify-info", original);
        }
    }

    @Test
    public void modifyInfoRefusesBlankName() {
        // A single space counts as blank, so the name check must trim before testing for
        // emptiness.
        JsonNode answer = post("/mer/merchant/modify-info", map("name", " "));
        assertFalse(answer.path("success").asBoolean());
        assertEquals("商户名称不能为空", answer.path("errMsg").asText());
    }
}
