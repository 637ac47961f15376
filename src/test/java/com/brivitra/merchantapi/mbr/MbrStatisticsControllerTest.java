package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

public class MbrStatisticsControllerTest extends ApiTestBase {

    @Test
    public void countFollowsTheDateRange() {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String path = "/mbr-statistics/increased-total?dateStart=" + yesterday + "&dateEnd=";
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
