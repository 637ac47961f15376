/*
 * Checks the card kind list of merchant 1. There are two seeded kinds: the first starts with the
 * 92 petrol SKU and the second with product SKU 4. Each kind lists only the merchant's own
 * products of its product type. One test turns kind 2 off and on again through the switch
 * endpoint. The other adds a petrol SKU and checks three things: it appears only under the first
 * kind, it vanishes once deleted, and the other merchant sees no products at all.
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.HttpMethod;

public class MbrCardSpecControllerTest extends ApiTestBase {

    @Test
    public void cardKindsComeWithProductsAndTheSwitchChangesThem() {
        JsonNode kinds = get("/mbr/mbr-card-spec/find-card-spec").path("data");
        assertEquals(2, kinds.size());
        assertEquals("汽油卡", kinds.get(0).path("name").asText());
        assertEquals("92#汽油", kinds.get(0).path("proSkuResponses").get(0).path("skuName").asText());
        assertEquals(4, kinds.get(1).path("proSkuResponses").get(0).path("id").asLong());
        // The finally block turns kind 2 back on even if an assert fails, so later tests and the
        // check below see it enabled.
        try {
            assertTrue(post("/mbr/mbr-card-spec/modify-mer-card-spec-switch", map("id", 2, "enable", 0)).path("success").asBoolean());
            assertEquals(0, get("/mbr/mbr-card-spec/find-card-spec").path("data").get(1).path("enable").asInt());
        } finally {
            post("/mbr/mbr-card-spec/modify-mer-card-spec-switch", map("id", 2, "enable", 1));
        }
        assertEquals(1, get("/mbr/mbr-card-spec/find-card-spec").path("data").get(1).path("enable").asInt());
    }

    @Test
    public void cardKindsListTheMerchantsOwnProducts() {
        // Product 1 is petrol. The answer's data is the new SKU id.
        long id = post("/pro/gas-pro-sku/save-modify", map("skuName", "89#汽油", "proId", 1, "price", "6.90")).path("data").asLong();
        String gas = get("/mbr/mbr-card-spec/find-card-spec").path("data").get(0).path("proSkuResponses").toString();
        // Matched as JSON text, so the price must come out as the number 6.9 right after proName.
        assertTrue(gas.contains("{\"id\":" + id + ",\"skuName\":\"89#汽油\",\"proId\":1,\"proName\":\"汽油\",\"price\":6.9"));
        // The second kind must not list the petrol SKU.
        assertFalse(get("/mbr/mbr-card-spec/find-card-spec").path("data").get(1).path("proSkuResponses").toString().contains("\"id\":" + id + ","));

        post("/pro/gas-pro-sku/del/" + id, null);
        assertFalse(get("/mbr/mbr-card-spec/find-card-spec").path("data").get(0).path("proSkuResponses").toString().contains("\"id\":" + id + ","));

        String other = otherMerchantToken();
        // The other merchant has no products, so every kind's product list must be empty.
        for (JsonNode kind : call(HttpMethod.GET, "/mbr/mbr-card-spec/find-card-spec", null, other).path("data")) {
            assertEquals(0, kind.path("proSkuResponses").size());
        }
    }
}
