/*
 * Checks the statistics endpoints against the orders seeded forty days back. thatDay turns the
 * store's "today-40d" moment into a whole-day range, so orders stamped on other days stay out of
 * the sums. The monthly split test has no fixed figures. It checks that member and non-member
 * totals are both positive and add up to cash-flow-total over the same month.
 */
package com.brivitra.merchantapi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

import stubs.server.Store;

/**
 * The seed holds, 40 days ago, two consumptions of merchant 1 (300.00 by WeChat; 200.00 less 10.00
 * by diesel card, 50.00 refunded) and one recharge of 500.00 with 50.00 given.
 */
public class OrderStatisticsControllerTest extends ApiTestBase {

    @Test
    public void cashFlowTotalSumsConsumptionAndRecharge() {
        JsonNode total = get("/mer/order-statistics/cash-flow-total?" + thatDay("dateStart", "dateEnd")).path("data");
        // 490 is 300 plus 200 less the 10 discount; the 50 refund is not taken off this total.
        assertEquals(0, new BigDecimal("490").compareTo(total.path("totalConsumptiveAmount").decimalValue()));
        // The recharge counts its 500 only; the 50 given is left out here.
        assertEquals(0, new BigDecimal("500").compareTo(total.path("totalRechargeAmount").decimalValue()));
    }

    @Test
    public void consumptiveTotalSplitsThisMonthsConsumptionByMembers() {
        JsonNode split = get("/mer/order-statistics/consumptive-total").path("data");
        // Midnight on the first of the month in the system time zone.
        long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonNode total = get("/mer/order-statistics/cash-flow-total?dateStart=" + monthStart + "&dateEnd=" + System.currentTimeMillis()).path("data");
        BigDecimal members = split.path("memberConsumptiveTotal").decimalValue();
        BigDecimal others = split.path("nonMemberConsumptiveTotal").decimalValue();
        assertTrue(split.toString(), members.signum() > 0 && others.signum() > 0);
        assertEquals(0, total.path("totalConsumptiveAmount").decimalValue().compareTo(members.add(others)));
    }

    @Test
    public void orderCountsSumTheMatchingOrders() {
        JsonNode consumed = get("/mer/order-statistics/order-consume-count?" + thatDay("payTimeStart", "payTimeEnd")).path("data");
        assertEquals(2, consumed.path("orderNum").asInt());
        // Five values compared as one string of doubles: total 300 + 200 = 500, discount 10,
        // refund 50, paidIn 500 - 10 - 50 = 440, and the diesel card's share 200 - 10 = 190.
        assertEquals("500.0 10.0 50.0 440.0 190.0", consumed.path("orderTotalAmount").asDouble() + " "
                + consumed.path("discountPrice").asDouble() + " " + consumed.path("refundAmount").asDouble() + " "
                + consumed.path("paidIn").asDouble() + " " + consumed.path("chargeAmount").path("柴油卡").asDouble());
        JsonNode recharged = get("/mer/order-statistics/order-rechage-count?" + thatDay("payTimeStart", "payTimeEnd")).path("data");
        // Here totalAmount does include the gift: 500 + 50 = 550.
        assertEquals(550, recharged.path("totalAmount").asInt());
        assertEquals(50, recharged.path("giftAmount").asInt());
    }

    private static String thatDay(String from, String to) {
        long dayStart = stub(Store.class).moment("today-40d");
        // 86,399,999 ms is one day less a millisecond, so the end stays inside the seeded day.
        return from + "=" + dayStart + "&" + to + "=" + (dayStart + 86399999);
    }
}
