/*
 * Checks the products listed under category 1, compared as exact JSON so that order and field set
 * both matter, and checks that category 2 lists none.
 */
package com.brivitra.merchantapi.pro;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;

import org.junit.Test;

public class GasProControllerTest extends ApiTestBase {

    @Test
    public void oilKindsOfTheCategoryAreListed() {
        assertEquals("[{\"id\":1,\"proName\":\"汽油\"},{\"id\":2,\"proName\":\"柴油\"}]", get("/pro/gas-pro/find-pro-list/1").path("data").toString());
        assertEquals(0, get("/pro/gas-pro/find-pro-list/2").path("data").size());
    }
}
