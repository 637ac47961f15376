/*
 * Exercises the merchant's fuel SKU endpoints. save-modify creates or updates a SKU and returns
 * its id, which get, the filtered list and the category-with-goods list then show. A second
 * merchant's token checks that SKUs are kept apart per merchant. The deletion test seeds rows
 * straight into the stub Store: a coupon link, a score-rule link and an order sold during a staff
 * duty. It then deletes through HTTP and checks that the links go while the duty's handover record
 * still names the SKU.
 */
package com.brivitra.merchantapi.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleHasSkuDTO;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.springframework.http.HttpMethod;

import stubs.server.Store;
import stubs.server.complex.OrderRow;
import stubs.server.mbr.CouponSkuRow;

public class GasProSkuControllerTest extends ApiTestBase {

    /**
     * Shared prefix that every endpoint of this controller is appended to.
     */
    private static final String PATH = "/pro/gas-pro-sku/";

    @Test
    public void savedProductIsListedReadAndModified() {
        long id = save(null, "89#汽油", "6.90");
        JsonNode sku = get(PATH + "get/" + id).path("data");
        assertEquals("汽油", sku.path("proName").asText());
        // Prices are compared with compareTo rather than equals, so a scale difference such as 6.9
        // against 6.90 does not fail the test.
        assertEquals(0, new BigDecimal("6.90").compareTo(sku.path("price").decimalValue()));
        String oils = get(PATH + "find-gas-pro-sku?proCategoryId=1").path("data").toString();
        // Category 1 lists the new SKU alongside the seeded 92# and 0# ones.
        assertTrue(oils.contains("89#汽油") && oils.contains("92#汽油") && oils.contains("0#柴油"));
        // cardSpecId 2 narrows the list to diesel (柴油), so no gasoline (汽油) name may appear.
        String dieselCard = get(PATH + "find-gas-pro-sku?proCategoryId=1&cardSpecId=2").path("data").toString();
        assertTrue(dieselCard.contains("0#柴油") && !dieselCard.contains("汽油"));

        // Saving with the id updates the same SKU rather than adding another, as the new price
        // read back shows.
        save(id, "89#汽油", "7.10");
        assertEquals(0, new BigDecimal("7.10").compareTo(get(PATH + "get/" + id).path("data").path("price").decimalValue()));
        JsonNode category = get(PATH + "find-pro-category/list/1").path("data").get(0);
        assertEquals("油品", category.path("categoryName").asText());
        // The category view carries each SKU as a skuId and skuName pair, matched here as exact
        // JSON text.
        assertTrue(category.path("goodsIdNames").toString().contains("{\"skuId\":" + id + ",\"skuName\":\"89#汽油\"}"));
    }

    @Test
    public void anotherMerchantsProductIsNeitherShownNorDeleted() {
        String other = otherMerchantToken();
        // The other merchant's save returns the new id in data, and the default token then tries
        // to read and delete it.
        long id = call(HttpMethod.POST, PATH + "save-modify", map("skuName", "东方92#", "proId", 1, "price", "7.10"), other).path("data").asLong();
        assertEquals("不能查询其他商户的油品", get(PATH + "get/" + id).path("errMsg").asText());
        assertEquals("不能删除其他商户的油品", post(PATH + "del/" + id, null).path("errMsg").asText());
        // The refused delete left the SKU in place, because its owner still lists it.
        assertTrue(call(HttpMethod.GET, PATH + "find-gas-pro-sku?proCategoryId=1", null, other).path("data").toString().contains("东方92#"));
    }

    @Test
    public void deletedProductLeavesTheListsAndItsLinksButKeepsItsNameInHandoverRecords() {
        long id = save(null, "101#汽油", "9.50");
        // Rows saved straight into the stub Store's tables are the ones the deletion must later
        // find and remove.
        Store store = stub(Store.class);
        CouponSkuRow coupon = new CouponSkuRow();
        coupon.setCouponId(101L);
        coupon.setSkuId(id);
        store.table("couponHasSkus", CouponSkuRow.class).save(coupon);
        MbrScoreRuleHasSkuDTO rule = new MbrScoreRuleHasSkuDTO();
        rule.setScoreRuleId(1L);
        rule.setSkuId(id);
        store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class).save(rule);
        // attendant 13 sells it during his duty
        post("/mer/gas/work/modify-auto-work-status/1", null);
        post("/mer/gas/work/modify-work-status", map("staffId", 13, "status", 0));
        // The order's goods list names the SKU by both id and name. Its number embeds the id, so
        // each run's order is distinct.
        OrderRow order = new OrderRow();
        order.setType(2);
        order.setMerchantId(1L);
        order.setOrderNumber("XF" + id);
        order.setStatus(2);
        order.setAmount(new BigDecimal("95.00"));
        order.setRealPayAmount(order.getAmount());
        order.setDiscountAmount(BigDecimal.ZERO);
        order.setPayEntry(0);
        order.setPayTime(new Date());
        order.setOpStaffId(13L);
        OrderDetailDTO.GoodsDTO goods = new OrderDetailDTO.GoodsDTO();
        goods.setId(id);
        goods.setSkuName("101#汽油");
        order.getGoodsList().add(goods);
        store.table("orders", OrderRow.class).save(order);

        // The first delete succeeds. A second delete and a modify of the same id both find the SKU
        // gone.
        assertTrue(post(PATH + "del/" + id, null).path("success").asBoolean());
        assertEquals("油品不存在", post(PATH + "del/" + id, null).path("errMsg").asText());
        assertEquals("油品不存在", post(PATH + "save-modify", map("id", id, "skuName", "101#汽油", "proId", 1, "price", "9.60")).path("errMsg").asText());
        // The deleted SKU is missing from both the plain list and the category view.
        assertFalse(get(PATH + "find-gas-pro-sku?proCategoryId=1").path("data").toString().contains("101#汽油"));
        assertFalse(get(PATH + "find-pro-category/list/1").path("data").toString().contains("101#汽油"));
        // The coupon and score-rule links to the SKU are removed from the Store along with it.
        assertFalse(store.table("couponHasSkus", CouponSkuRow.class).stream().anyMatch(l -> l.getSkuId() == id));
        assertFalse(store.table("mbrScoreRuleHasSkus", MbrScoreRuleHasSkuDTO.class).stream().anyMatch(l -> l.getSkuId() == id));

        // Status 1 closes the duty. Its handover record, the first one listed for staff 13, must
        // still count the SKU by name even though the SKU no longer exists.
        assertTrue(post("/mer/gas/work/modify-work-status", map("staffId", 13, "status", 1)).path("success").asBoolean());
        long record = get("/mer/gas/work/find-work-record-list?staffId=13").path("data").path("items").get(0).path("workRecordId").asLong();
        JsonNode detail = get("/mer/gas/work/get-work-record/" + record);
        // The whole response is passed as the failure message, so a mismatch shows what came back.
        assertTrue(detail.toString(), detail.path("data").path("proSkuCount").toString().contains("101#汽油"));
    }

    /**
     * Posts one SKU under product 1. A null id creates a SKU and any other id modifies it; callers
     * read the SKU id from data.
     */
    private long save(Long id, String name, String price) {
        return post(PATH + "save-modify", map("id", id, "skuName", name, "proId", 1, "price", price)).path("data").asLong();
    }
}
