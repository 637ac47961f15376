/*
 * Drives the payment-marketing endpoints over HTTP and reads back the activity that get returns.
 * Each test writes through save-modify and then reads through get. The status read back comes from
 * the start and end times compared with the current clock, and a forced end overrides it. A second
 * merchant's token checks that one merchant cannot end or change another's activity.
 */
package com.brivitra.merchantapi.paymentmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class PaymentMarketingControllerTest extends ApiTestBase {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to place activity windows around the
     * current time.
     */
    private static final long DAY = 86400000L;

    @Test
    public void savedActivityAnswersItsCouponAndRunningStatus() {
        long now = System.currentTimeMillis();
        // A window from yesterday to tomorrow contains now, so the status must come out as
        // ACTIVITING. couponId 101 refers to a seeded coupon whose name and giftCard value get
        // returns with the activity.
        post("/mer/pay-mar/save-modify", map("startTime", now - DAY, "endTime", now + DAY, "couponId", 101));
        JsonNode activity = get("/mer/pay-mar/get").path("data");
        assertEquals("加油满200减20", activity.path("couponName").asText());
        assertEquals(1, activity.path("giftCard").asInt());
        assertEquals("ACTIVITING", activity.path("status").asText());
    }

    @Test
    public void statusFollowsDatesAndForcedEnd() {
        long now = System.currentTimeMillis();
        // Starting tomorrow puts now before the window, hence NOT_START.
        post("/mer/pay-mar/save-modify", map("startTime", now + DAY, "endTime", now + 2 * DAY));
        JsonNode activity = get("/mer/pay-mar/get").path("data");
        assertEquals("NOT_START", activity.path("status").asText());
        long id = activity.path("id").asLong();
        // Passing the id modifies the same activity, and moving its window wholly into the past
        // turns it to OVER.
        post("/mer/pay-mar/save-modify", map("id", id, "startTime", now - 2 * DAY, "endTime", now - DAY));
        assertEquals("OVER", get("/mer/pay-mar/get").path("data").path("status").asText());
        // Ending by id overrides the date-derived status, so FORCE_CLOSED wins even over a window
        // that has already passed.
        post("/mer/pay-mar/end-activity/" + id, null);
        assertEquals("FORCE_CLOSED", get("/mer/pay-mar/get").path("data").path("status").asText());
    }

    @Test
    public void anotherMerchantsActivityIsNeitherEndedNorChanged() {
        long now = System.currentTimeMillis();
        String other = otherMerchantToken();
        // The other merchant creates a currently running activity with its own token, and the id
        // is then read back with that token.
        call(HttpMethod.POST, "/mer/pay-mar/save-modify", map("startTime", now - DAY, "endTime", now + DAY), other);
        long id = call(HttpMethod.GET, "/mer/pay-mar/get", null, other).path("data").path("id").asLong();
        // With the default token, ending that id is refused with the cross-merchant message, and
        // modifying it fails too. The other merchant's get still shows ACTIVITING, so neither call
        // had an effect.
        assertEquals("不能结束其他商户的活动", post("/mer/pay-mar/end-activity/" + id, null).path("errMsg").asText());
        JsonNode modified = post("/mer/pay-mar/save-modify", map("id", id, "startTime", now - 2 * DAY, "endTime", now - DAY));
        assertFalse(modified.path("success").asBoolean());
        assertEquals("ACTIVITING", call(HttpMethod.GET, "/mer/pay-mar/get", null, other).path("data").path("status").asText());
    }

    @Test
    public void activityWithoutStartTimeIsRefused() {
        // Only endTime is sent, and the missing startTime is rejected with its validation message
        // rather than saved.
        JsonNode answer = post("/mer/pay-mar/save-modify", map("endTime", System.currentTimeMillis()));
        assertFalse(answer.path("success").asBoolean());
        assertEquals("活动开始时间不可为空", answer.path("errMsg").asText());
    }
}
