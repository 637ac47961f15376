/*
 * Checks the member-increase count endpoint against the stub store's clock, and its refusal of a
 * range with no end. The count test reads the store's "today" and "today-1d" moments, starts both
 * ranges at yesterday and moves only dateEnd. Answers come back as a JSON envelope: the count in
 * "data", or "success" false with "errMsg".
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import stubs.server.Store;

public class MbrStatisticsControllerTest extends ApiTestBase {

    @Test
    public void countFollowsTheDateRange() {
        long today = stub(Store.class).moment("today");
        long yesterday = stub(Store.class).moment("today-1d");
        String path = "/mbr-statistics/increased-total?dateStart=" + yesterday + "&dateEnd=";
        // The first range ends one millisecond before today's moment and counts 2. The second ends
        // 3,600,000 ms (one hour) after yesterday's moment and counts 0, so both counted members
        // fall later than that first hour.
        assertEquals(2, get(path + (today - 1)).path("data").asLong());
        assertEquals(0, get(path + (yesterday + 3600000)).path("data").asLong());
    }

    @Test
    public void rangeWithoutEndIsRefusedWithItsMessage() {
        JsonNode answer = get("/mbr-statistics/increased-total?dateStart=1600000000000");
        assertFalse(answer.path("success").asBoolean());
        assertEquals("终止时间不能为空", answer.path("errMsg").asText());
    }
}
