/*
 * Takes a score-exchange activity through its whole life: save, list with name and status filters,
 * get, modify, inventory changes, early end and delete. Names carry System.nanoTime, so the
 * goodsName filter matches only this run's activity. The status read back is 1 while now lies
 * inside the window and 0 once the window moves into the future. It becomes 2 after early-end.
 * Seeded activities 1 and 4 serve the validation and cross-merchant tests.
 */
package com.brivitra.merchantapi.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class MbrScoreExchangeControllerTest extends ApiTestBase {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    @Test
    public void savedActivityIsListedFoundChangedEndedAndDeleted() {
        String name = "兑换商品" + System.nanoTime();
        long now = System.currentTimeMillis();
        // The same map is sent again to modify, with the id added and some fields overwritten.
        Map<String, Object> activity = map("name", name, "imgUrl", "a.png", "score", 120, "inventory", 10,
                "beginTime", now - DAY, "endTime", now + DAY, "desc", "每人限兑一次");
        // save answers an object whose id field names the new activity.
        long id = post("/score/score-exchange/save", activity).path("data").path("id").asLong();
        JsonNode page = get("/score/score-exchange/query-score-exchange-list?goodsName=" + name).path("data");
        assertEquals(1, page.path("total").asInt());
        JsonNode listed = page.path("items").get(0);
        // A window from yesterday to tomorrow gives status 1, so filtering on status 0 finds
        // nothing.
        assertEquals(1, listed.path("status").asInt());
        assertEquals(0, get("/score/score-exchange/query-score-exchange-list?status=0&goodsName=" + name).path("data").path("total").asInt());
        assertEquals("每人限兑一次", get("/score/score-exchange/get/" + id).path("data").path("desc").asText());

        activity.put("id", id);
        activity.put("desc", "每人限兑两次");
        // Moving the window to start tomorrow turns the status to 0, as the detail read below
        // shows.
        activity.put("beginTime", now + DAY);
        activity.put("endTime", now + 2 * DAY);
        assertTrue(post("/score/score-exchange/modify", activity).path("success").asBoolean());
        JsonNode detail = get("/score/score-exchange/get/" + id).path("data");
        assertEquals("每人限兑两次", detail.path("desc").asText());
        assertEquals(0, detail.path("status").asInt());

        // The skuId comes from the list item and is required by modify-inventory.
        long skuId = listed.path("skuId").asLong();
        // type 1 adds and type 0 removes, so 10 + 5 - 3 = 12. Removing 13 would exceed that stock,
        // so it is refused.
        post("/score/score-exchange/modify-inventory", map("id", id, "skuId", skuId, "type", 1, "inventory", 5));
        post("/score/score-exchange/modify-inventory", map("id", id, "skuId", skuId, "type", 0, "inventory", 3));
        assertEquals(12, get("/score/score-exchange/get/" + id).path("data").path("inventory").asInt());
        JsonNode refused = post("/score/score-exchange/modify-inventory", map("id", id, "skuId", skuId, "type", 0, "inventory", 13));
        assertEquals("库存不足", refused.path("errMsg").asText());

        // early-end sets status 2. After del, the activity is neither listed nor readable.
        assertTrue(post("/score/score-exchange/early-end/" + id, null).path("success").asBoolean());
        assertEquals(2, get("/score/score-exchange/get/" + id).path("data").path("status").asInt());
        assertTrue(post("/score/score-exchange/del/" + id, null).path("success").asBoolean());
        assertEquals(0, get("/score/score-exchange/query-score-exchange-list?goodsName=" + name).path("data").path("total").asInt());
        assertFalse(get("/score/score-exchange/get/" + id).path("success").asBoolean());
    }

    @Test
    public void inventoryChangeWithoutItsTypeIsRefused() {
        // Inventory is read first so that the test can show the refused call left it unchanged.
        int inventory = get("/score/score-exchange/get/1").path("data").path("inventory").asInt();
        // type is omitted, and the call is refused before any stock changes.
        JsonNode refused = post("/score/score-exchange/modify-inventory", map("id", 1, "skuId", 5001, "inventory", 1));
        assertEquals("操作不能为空", refused.path("errMsg").asText());
        assertEquals(inventory, get("/score/score-exchange/get/1").path("data").path("inventory").asInt());
    }

    @Test
    public void anotherMerchantsActivityIsNeitherShownNorChanged() {
        // Activity 4 belongs to another merchant. Reading it, changing its stock, ending it and
        // deleting it are each refused, and its owner still sees inventory 29 and status 1.
        assertEquals("不能查询其他商户的积分商城活动", get("/score/score-exchange/get/4").path("errMsg").asText());
        JsonNode inventory = post("/score/score-exchange/modify-inventory", map("id", 4, "skuId", 5004, "type", 1, "inventory", 1));
        assertEquals("不能修改其他商户的积分商城活动", inventory.path("errMsg").asText());
        assertEquals("不能结束其他商户的积分商城活动", post("/score/score-exchange/early-end/4", null).path("errMsg").asText());
        assertEquals("不能删除其他商户的积分商城活动", post("/score/score-exchange/del/4", null).path("errMsg").asText());
        JsonNode own = call(HttpMethod.GET, "/score/score-exchange/get/4", null, otherMerchantToken()).path("data");
        assertEquals(29, own.path("inventory").asInt());
        assertEquals(1, own.path("status").asInt());
    }
}
