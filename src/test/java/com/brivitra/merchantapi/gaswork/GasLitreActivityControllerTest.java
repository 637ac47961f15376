/*
 * Exercises the per-litre discount activity endpoints under PATH: save, get, find-list, modify,
 * end and del. save() posts a time window and detail items built by item(); on success the
 * answer's data is the new activity id, and on refusal errMsg holds the reason. The tests check
 * four things: statuses follow the window and a forced end, detail items without a positive
 * discount are dropped, modify stretches the window to whole days, and invalid input is refused
 * with fixed messages. An activity saved under the other merchant's token is refused to merchant 1
 * for get, end and del, yet stays running for its owner.
 */
package com.brivitra.merchantapi.gaswork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class GasLitreActivityControllerTest extends ApiTestBase {

    /**
     * One day in milliseconds, used to place windows before, around and after now.
     */
    private static final long DAY = 86400000L;
    private static final String PATH = "/mer/gas/litre-activity/";

    @Test
    public void savedActivitiesComeBackWithItemsStatusAndOrder() {
        long now = System.currentTimeMillis();
        // The second item has a zero member discount and a null non-member discount, so get below
        // finds only one detail, for SKU 1.
        long running = save(now, now + 10 * DAY, item(1, "0.30", "0"), item(2, "0", null)).path("data").asLong();
        long notStarted = save(now + 2 * DAY, now + 5 * DAY, item(3, null, "0.10")).path("data").asLong();
        long over = save(now - 10 * DAY, now - 5 * DAY, item(4, "0.20", "0.10")).path("data").asLong();
        // This window is running now, but the activity is ended at once, so it should list as
        // FORCE_CLOSED rather than ACTIVITING.
        long closed = save(now - DAY, now + DAY, item(1, "0.10", null)).path("data").asLong();
        assertTrue(post(PATH + "end/" + closed, null).path("success").asBoolean());

        JsonNode activity = get(PATH + "get/" + running).path("data");
        assertEquals("ACTIVITING", activity.path("status").asText());
        assertEquals(1, activity.path("details").size());
        assertEquals(1, activity.path("details").get(0).path("skuId").asLong());
        // compareTo is used rather than equals, so a difference in scale such as 0.30 against 0.3
        // does not fail the check.
        assertEquals(0, new BigDecimal("0.30").compareTo(activity.path("details").get(0).path("mbrSubtract").decimalValue()));

        List<Long> mine = Arrays.asList(running, notStarted, over, closed);
        List<String> statuses = new ArrayList<>();
        long lastOrder = 0;
        // The whole list must have non-decreasing order values. Only this test's four ids are
        // kept, and their statuses must appear in list order: running, not started, force-closed,
        // over.
        for (JsonNode a : get(PATH + "find-list").path("data")) {
            assertTrue(a.path("order").asLong() >= lastOrder);
            lastOrder = a.path("order").asLong();
            if (mine.contains(a.path("id").asLong())) {
                statuses.add(a.path("status").asText());
            }
        }
        assertEquals(Arrays.asList("ACTIVITING", "NOT_START", "FORCE_CLOSED", "OVER"), statuses);
    }

    @Test
    public void modifyTakesWholeDaysAndDelRemoves() {
        long now = System.currentTimeMillis();
        long id = save(now, now + DAY, item(1, "0.30", null)).path("data").asLong();
        // Modify replaces the detail list with a single item for SKU 2.
        JsonNode modified = post(PATH + "modify", map("id", id, "startTime", now, "endTime", now + 3 * DAY, "details", Arrays.asList(item(2, null, "0.50"))));
        assertTrue(modified.toString(), modified.path("success").asBoolean());
        JsonNode activity = get(PATH + "get/" + id).path("data");
        assertEquals(2, activity.path("details").get(0).path("skuId").asLong());
        // The start is moved to midnight today. The end becomes one second before midnight of the
        // day after the end day: now + 3 * DAY falls on day 3, so the end is dayStart(4) - 1000.
        assertEquals(dayStart(0), activity.path("startTime").asLong());
        assertEquals(dayStart(4) - 1000, activity.path("endTime").asLong());

        assertTrue(post(PATH + "del/" + id, null).path("success").asBoolean());
        assertFalse(get(PATH + "get/" + id).path("success").asBoolean());
    }

    @Test
    public void endBeforeStartItemsWithoutSubtractionAndRepeatedSkusAreRefused() {
        long now = System.currentTimeMillis();
        // Three separate refusals, each with its own message: an end before the start, no item
        // with a positive discount, and the same SKU given twice.
        assertEquals("活动结束时间必须比起始时间大!", save(now + 2 * DAY, now, item(1, "0.30", null)).path("errMsg").asText());
        assertEquals("活动明细项设置无效!", save(now, now + DAY, item(1, "0", "0"), item(2, null, null)).path("errMsg").asText());
        assertEquals("有重复的活动明细项设置!", save(now, now + DAY, item(1, "0.10", null), item(1, null, "0.20")).path("errMsg").asText());
        long id = save(now, now + DAY, item(1, "0.30", null)).path("data").asLong();
        // Modify checks the order of start and end the same way save does.
        JsonNode modify = post(PATH + "modify", map("id", id, "startTime", now + 2 * DAY, "endTime", now, "details", Arrays.asList(item(1, "0.30", null))));
        assertEquals("活动结束时间必须比起始时间大!", modify.path("errMsg").asText());
    }

    @Test
    public void anotherMerchantsActivityIsNeitherShownNorEndedNorDeleted() {
        long now = System.currentTimeMillis();
        String other = otherMerchantToken();
        // Saved with the other merchant's token through call, so this activity belongs to that
        // merchant.
        long id = call(HttpMethod.POST, PATH + "save", map("startTime", now, "endTime", now + DAY, "details", Arrays.asList(item(1, "0.30", null))), other).path("data").asLong();
        assertEquals("不能查询其他商户的活动", get(PATH + "get/" + id).path("errMsg").asText());
        assertEquals("不能结束其他商户的活动", post(PATH + "end/" + id, null).path("errMsg").asText());
        assertEquals("不能删除其他商户的活动", post(PATH + "del/" + id, null).path("errMsg").asText());
        // The refused end and del left the activity untouched: its owner still reads it as
        // running.
        assertEquals("ACTIVITING", call(HttpMethod.GET, PATH + "get/" + id, null, other).path("data").path("status").asText());
    }

    /**
     * Posts a save with the given window and items, and returns the whole answer so callers can
     * read either data or errMsg.
     */
    private JsonNode save(long start, long end, Map<?, ?>... details) {
        return post(PATH + "save", map("startTime", start, "endTime", end, "details", Arrays.asList(details)));
    }

    /**
     * A null discount is sent as JSON null. The checks above show that null and "0" both count as
     * no discount.
     */
    private static Map<String, Object> item(long skuId, String mbrSubtract, String nonMbrSubtract) {
        return map("skuId", skuId, "mbrSubtract", mbrSubtract, "nonMbrSubtract", nonMbrSubtract);
    }

    /**
     * Epoch milliseconds of midnight, in the system zone, that many days from today. The asserts
     * expect the server to round days in the same zone.
     */
    private static long dayStart(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
