/*
 * Checks member score figures, the paged score flow and hand-modify, first against seeded data for
 * member 1 and then on a fresh member saved straight into the stub Store. On the fresh member,
 * +100 and then -30 leave 70 available and a total of 100. A further -71 is therefore refused and
 * changes nothing. The last test checks that another merchant's member, and any call made without
 * a token, are refused.
 */
package com.brivitra.merchantapi.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Date;

import org.junit.Test;
import org.springframework.http.HttpMethod;

import stubs.server.Store;

public class MbrScoreControllerTest extends ApiTestBase {

    @Test
    public void seededFiguresAndFlowComeBackAndHandModifyChangesThem() {
        // Seeded member 1 has 1200 available out of 1550 in total.
        JsonNode seeded = get("/mer/mbr-score/score/count/1").path("data");
        assertEquals(1200, seeded.path("availableScore").asLong());
        assertEquals(1550, seeded.path("totalScore").asLong());
        // Page 1 of size 4 holds 4 of the 6 seeded entries. The first item is a -50 whose balance
        // after the trade, 1200, matches the current available score.
        JsonNode flow = get("/mer/mbr-score/query-score/list?memberId=1&pageNO=1&pageSize=4").path("data");
        assertEquals(6, flow.path("total").asInt());
        assertEquals(4, flow.path("items").size());
        assertEquals(-50, flow.path("items").get(0).path("score").asInt());
        assertEquals(1200, flow.path("items").get(0).path("postTradeBalance").asInt());

        Mbr member = new Mbr();
        member.setMerchantId(1L);
        member.setMobile("13722220000");
        member.setAvailableScore(0L);
        member.setRegisterTime(new Date());
        // save returns the stored row with its assigned id, which the hand-modify calls then
        // target.
        long id = stub(Store.class).table("members", Mbr.class).save(member).getId();
        // tag 1 adds and tag 0 deducts, so 0 + 100 - 30 leaves 70.
        assertTrue(post("/mer/mbr-score/hand-modify", map("memberId", id, "score", 100, "tag", 1)).path("success").asBoolean());
        assertTrue(post("/mer/mbr-score/hand-modify", map("memberId", id, "score", 30, "tag", 0)).path("success").asBoolean());
        // 71 exceeds the 70 available, so the deduction is refused with the insufficient-score
        // message.
        JsonNode refused = post("/mer/mbr-score/hand-modify", map("memberId", id, "score", 71, "tag", 0));
        assertFalse(refused.path("success").asBoolean());
        assertEquals("可用积分不足", refused.path("errMsg").asText());

        JsonNode count = get("/mer/mbr-score/score/count/" + id).path("data");
        assertEquals(70, count.path("availableScore").asLong());
        // The total stays at 100 because the deduction of 30 does not lower it.
        assertEquals(100, count.path("totalScore").asLong());
        JsonNode items = get("/mer/mbr-score/query-score/list?memberId=" + id).path("data").path("items");
        // Only the two accepted changes were logged, and the refused one left no entry. The -30,
        // with balance 70, comes first and the manual addition second.
        assertEquals(2, items.size());
        assertEquals(-30, items.get(0).path("score").asInt());
        assertEquals(70, items.get(0).path("postTradeBalance").asInt());
        assertEquals("手动增加", items.get(1).path("typeText").asText());
    }

    @Test
    public void anotherMerchantsMemberScoresAreNotShown() {
        // Member 6 belongs to another merchant, so both the figures and the flow are refused.
        assertEquals("不能查询其他商户的会员积分", get("/mer/mbr-score/score/count/6").path("errMsg").asText());
        assertEquals("不能查询其他商户的会员积分", get("/mer/mbr-score/query-score/list?memberId=6").path("errMsg").asText());
        // Without a token, even member 1's own data cannot be read.
        assertFalse(call(HttpMethod.GET, "/mer/mbr-score/query-score/list?memberId=1", null, null).path("success").asBoolean());
        assertFalse(call(HttpMethod.GET, "/mer/mbr-score/score/count/1", null, null).path("success").asBoolean());
    }
}
