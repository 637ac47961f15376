/*
 * Saves one notice three times with its start and end moved around the present and checks the
 * status find-detail reports. It is 0 while the window lies ahead, 1 while now falls inside it and
 * 2 once it has ended. Later saves pass the id from the first answer, so they edit the same
 * notice. find-detail takes no id, so the test relies on it answering this notice.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class NoticeControllerTest extends ApiTestBase {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    @Test
    public void savedNoticeComesBackWithTheStatusOfItsDates() {
        // Dates are built from the wall clock, so each status holds whenever the test runs.
        long now = System.currentTimeMillis();
        post("/mer/notice/save-modify/notice", map("content", "周末加油满200减20", "startTime", now + DAY, "endTime", now + 2 * DAY));
        JsonNode notice = get("/mer/notice/find-detail").path("data");
        assertEquals("周末加油满200减20", notice.path("content").asText());
        assertEquals(0, notice.path("status").asInt());
        long id = notice.path("id").asLong();
        post("/mer/notice/save-modify/notice", map("id", id, "content", "周末加油满200减20", "startTime", now - DAY, "endTime", now + DAY));
        assertEquals(1, get("/mer/notice/find-detail").path("data").path("status").asInt());
        post("/mer/notice/save-modify/notice", map("id", id, "content", "周末加油满200减20", "startTime", now - 2 * DAY, "endTime", now - DAY));
        notice = get("/mer/notice/find-detail").path("data");
        assertEquals(id, notice.path("id").asLong());
        assertEquals(2, notice.path("status").asInt());
    }
}
