/*
 * Checks the coupon marketing figures the program computes from the stub's coupon stock and member
 * records, across the count, analysis and daily-take endpoints, and checks that a coupon outside
 * the user's reach is refused.
 */
package com.brivitra.merchantapi.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;

import org.junit.Test;

public class CouponMarketingControllerTest extends ApiTestBase {

    @Test
    public void figuresComeFromStockAndMembersRecords() {
        JsonNode count = get("/mer/marketing/count/88000101").path("data");
        assertEquals(100, count.path("total").asInt());
        assertEquals(7, count.path("getTotal").asInt());
        assertEquals(4, count.path("verifyTotal").asInt());
        // BigDecimal compareTo ignores scale, so 1150 also matches 1150.00 in the answer.
        assertEquals(0, new BigDecimal("1150").compareTo(count.path("totalAmount").decimalValue()));
        assertEquals(0, new BigDecimal("80").compareTo(count.path("totalDiscount").decimalValue()));
        // This is verifyTotal over getTotal as a percentage: 4 / 7 × 100 = 57.142..., given to two
        // places.
        assertEquals(0, new BigDecimal("57.14").compareTo(count.path("percent").decimalValue()));

        JsonNode analysis = get("/mer/marketing/analysis/88000101").path("data");
        assertEquals(3, analysis.path("newMember").asInt());
        assertEquals(2, analysis.path("returnMember").asInt());
        assertEquals(3, analysis.path("sevenDays").asInt());
        assertEquals(4, analysis.path("oneMonth").asInt());
        assertEquals(5, analysis.path("oneQuarter").asInt());
        // This is newMember over newMember plus returnMember: 3 / (3 + 2) × 100 = 60.
        assertEquals(0, new BigDecimal("60").compareTo(analysis.path("newMemberPercent").decimalValue()));

        // The per-day getTotal values must add up to the 7 coupons taken in the count above.
        JsonNode days = get("/mer/marketing/find-get-total/101").path("data");
        assertEquals(6, days.size());
        int taken = 0;
        for (JsonNode day : days) {
            taken += day.path("getTotal").asInt();
        }
        assertEquals(7, taken);
    }

    @Test
    public void otherCouponHasItsOwnFiguresAndAnotherMerchantsIsRefused() {
        JsonNode count = get("/mer/marketing/count/88000102").path("data");
        assertEquals(50, count.path("total").asInt());
        assertEquals(2, count.path("getTotal").asInt());
        assertEquals(1, count.path("verifyTotal").asInt());
        // This coupon must be refused with success false instead of returning figures.
        assertFalse(get("/mer/marketing/count/88000103").path("success").asBoolean());
    }
}
