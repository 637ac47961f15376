/*
 * Checks the stored-value flow of seeded card 2: paging, the tradeType filter, a time range and
 * the balance summary.
 */
package com.brivitra.merchantapi.stored;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class MbrStoredFlowControllerTest extends ApiTestBase {

    private static final long DAY = 86400000L;

    @Test
    public void cardFlowPagesFiltersAndAddsUp() {
        JsonNode page = get("/mer/stored-list/query-list?cardId=2&pageNO=1&pageSize=2").path("data");
        // Five entries in all, with XF000011 first on a page of two; three of the five have
        // tradeType 2.
        assertEquals(5, page.path("total").asInt());
        assertEquals("XF000011", page.path("items").get(0).path("tradeNumber").asText());
        assertEquals(3, get("/mer/stored-list/query-list?cardId=2&tradeType=2").path("data").path("total").asInt());
        long now = System.currentTimeMillis();
        // A window from 45 to 35 days ago catches two entries, and the first of them is a refund
        // (退款).
        JsonNode range = get("/mer/stored-list/query-list?cardId=2&beginTime=" + (now - 45 * DAY) + "&endTime=" + (now - 35 * DAY)).path("data");
        assertEquals(2, range.path("total").asInt());
        assertEquals("退款", range.path("items").get(0).path("typeText").asText());

        // The summary reports balance 95 and total amount 595 for the whole card, independent of
        // the filters above.
        JsonNode count = get("/mer/stored-list/find-stored-count/2").path("data");
        assertEquals(95, count.path("balance").asInt());
        assertEquals(595, count.path("totalAmount").asInt());
    }
}
