/*
 * Checks that the category list endpoint returns the seeded category with id 1 first, under the
 * name that the product and SKU tests also rely on.
 */
package com.brivitra.merchantapi.pro;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class GasProCategoryControllerTest extends ApiTestBase {

    @Test
    public void seededCategoryIsListed() {
        JsonNode categories = get("/pro/gas-pro-category/find-pro-category-list").path("data");
        assertEquals(1, categories.get(0).path("id").asLong());
        assertEquals("油品", categories.get(0).path("categoryName").asText());
    }
}
