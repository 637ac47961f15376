package com.brivitra.merchantapi.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleHasSkuDTO;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;

import org.junit.Test;

import stubs.server.Store;
import stubs.server.mbr.CouponSkuRow;

public class GasProSkuControllerTest extends ApiTestBase {

    private static final String PATH = "/pro/gas-pro-sku/";

    @Test
    public void savedProductIsListedReadAndModified() {
        long id = save(null, "89#汽油", "6.90");
        JsonNode sku = get(PATH + "get/" + id).path("data");
        assertEquals("汽油", sku.path("proName").asText());
        assertEquals(0, new BigDecimal("6.90").compareTo(sku.path("price").decimalValue()));
        String oils = get(PATH + "find-gas-pro-sku?proCategoryId=1").path("data").toString();
        assertTrue(oils.contains("89#汽油") && oils.contains("92#汽油") && oils.contains("0#柴油"));
        String dieselCard = get(PATH + "find-gas-pro-sku?proCategoryId=1&cardSpecId=2").path("data").toString();
        assertTrue(dieselCard.contains("0#柴油") && !dieselCard.contains("汽油"));

        save(id, "89#汽油", "7.10");
        assertEquals(0, new BigDecimal("7.10").compareTo(get(PATH + "get/" + id).path("data").path("price").decimalValue()));
        JsonNode category = get(PATH + "find-pro-category/list/1").path("data").get(0);
        assertEquals("油品", category.path("categoryName").asText());
        assertTrue(category.path("goodsIdNames").toString().contains("{\"skuId\":" + id + ",\"skuName\":\"89#汽油\"}"));
    }

    @Test
    public void delRemovesTheProductAndUnlinksCouponsAndScoreRules() {
        long id = save(null, "101#汽油", "9.50");
        Store store = stub(Store.class);
        CouponSkuRow coupon = new CouponSkuRow();
        coupon.setCouponId(101L);
        coupon.setSkuId(id);
        store.table("couponHasSkus", CouponSkuRow.class).save(coupon);
        MbrScoreRuleHasSkuDTO rule = new MbrScoreRuleHasSkuDTO();
        rule.setScoreRuleId(1L);
        rule.setSkuId(id);
        store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class).save(rule);

        assertTrue(post(PATH + "del/" + id, null).path("success").asBoolean());
        assertFalse(get(PATH + "get/" + id).path("success").asBoolean());
        assertFalse(store.table("couponHasSkus", CouponSkuRow.class).stream().anyMatch(l -> l.getSkuId() == id));
        assertFalse(store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class).stream().anyMatch(l -> l.getSkuId() == id));
    }

    private long save(Long id, String name, String price) {
        return post(PATH + "save-modify", map("id", id, "skuName", name, "proId", 1, "price", price)).path("data").asLong();
    }
}
