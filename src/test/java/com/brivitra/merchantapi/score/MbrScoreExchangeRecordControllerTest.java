/*
 * Tests exchange-record listing and pickup-code redemption. Listed codes show only their first and
 * last four digits, for example 5839****4615. A valid code is redeemed once; a second try is
 * refused, and the record then lists under status 1. The controller is also autowired, so the
 * empty-code branch, which HTTP cannot reach, can be called directly.
 */
package com.brivitra.merchantapi.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.merchantapi.score.web.controller.MbrScoreExchangeRecordController;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class MbrScoreExchangeRecordControllerTest extends ApiTestBase {

    private static final String PATH = "/score/score-exchange-record/";

    @Autowired
    private MbrScoreExchangeRecordController controller;

    @Test
    public void recordsArePagedWithMaskedCodesAndACodeIsRedeemedOnce() {
        // Filtering by mobile matches two records, and a page size of 1 shows only the first.
        JsonNode page = get(PATH + "query-score-exchange-record-list?mobile=13700000002&pageNO=1&pageSize=1").path("data");
        assertEquals(2, page.path("total").asInt());
        assertEquals("5839****4615", page.path("items").get(0).path("code").asText());
        assertEquals("刘芳", page.path("items").get(0).path("memberName").asText());

        // the code keeps its leading zero through the program's Long
        assertTrue(post(PATH + "verification-code/047152983601", null).path("success").asBoolean());
        // Redeeming the same code again is refused as already redeemed, and the status 1 filter
        // now finds that record, masked.
        assertEquals("提货码已核销", post(PATH + "verification-code/047152983601", null).path("errMsg").asText());
        JsonNode used = get(PATH + "query-score-exchange-record-list?mobile=13700000002&status=1").path("data");
        assertEquals(1, used.path("total").asInt());
        assertEquals("0471****3601", used.path("items").get(0).path("code").asText());
    }

    @Test
    public void badUnknownAndUsedCodesAreRefused() {
        assertEquals("提货码为空", controller.verificationCode("").getErrMsg()); // an empty path segment never reaches it over HTTP
        // A letter inside the code, or a code of only eleven digits, is refused as unrecognisable.
        assertEquals("无法识别此码", post(PATH + "verification-code/12345678901a", null).path("errMsg").asText());
        assertEquals("无法识别此码", post(PATH + "verification-code/12345678901", null).path("errMsg").asText());
        // This seeded code was already redeemed before the test ran.
        assertEquals("提货码已核销", post(PATH + "verification-code/201903150001", null).path("errMsg").asText());
        // merchant 2's code
        assertEquals("提货码不存在", post(PATH + "verification-code/660011223344", null).path("errMsg").asText());
    }
}
