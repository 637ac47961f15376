package com.brivitra.merchantapi.gaswork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * GET /mer/order-statistics/gas-shift-amount: the shifts of merchant 1 that started in the last
 * seven days, with their order amount.
 */
public class GasShiftAmountTest extends ApiTestBase {

    @Test
    public void shiftsOfTheLastSevenDaysAreListedWithTheirAmount() {
        long yesterday = GasWorkControllerTest.dayStart(-1);
        long older = GasWorkControllerTest.dayStart(-9);
        post("/mer/gas/work/save-shift/" + older, null);
        post("/mer/gas/work/save-shift/" + yesterday, null);
        JsonNode listed = null;
        for (JsonNode shift : get("/mer/order-statistics/gas-shift-amount").path("data")) {
            assertFalse(shift.path("startTime").asLong() == older);
            listed = shift.path("startTime").asLong() == yesterday ? shift : listed;
        }
        // Consumption since: 120.00 and 170.00 yesterday, 150.00 and 80.00 today (more where other
        // tests paid an order since).
        assertTrue(listed.path("amount").decimalValue().compareTo(new BigDecimal("520")) >= 0);
    }
}
