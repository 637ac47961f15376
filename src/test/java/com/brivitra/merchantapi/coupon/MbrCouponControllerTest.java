/*
 * Drives the merchant coupon endpoints over HTTP through the ApiTestBase post and get helpers and
 * checks the JSON answers. Each test saves its own coupon through saveCoupon. The coupon name ends
 * in System.nanoTime(), so name filters on the list endpoint see only that test's coupons, even
 * though every test works on one shared store. The tests then do some of the following and check
 * the fields that come back: read the coupon by id and by coupon number, modify it, change its
 * stock, end it early, delete it or copy it.
 */
package com.brivitra.merchantapi.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class MbrCouponControllerTest extends ApiTestBase {

    /**
     * One day in milliseconds (24 * 60 * 60 * 1000).
     */
    private static final long DAY = 86400000L;

    /** Saves a running coupon of 20 copies under a name that no other test uses. */
    private JsonNode saveCoupon(String name, String skuIds) {
        // The activity window runs from one day before the time of each call to one day after, so
        // the coupon is running whenever the test runs. That is why the list filter with status 2
        // finds it.
        long now = System.currentTimeMillis();
        return post("/mer/coupon/save", map("name", name, "amount", 15, "type", 1, "logo", "a.png",
                "leastCost", 100, "getLimit", 1, "totalInventory", 20, "availInventory", 20, "dateType", 1,
                "fixedTerm", 10, "actTimeStart", now - DAY, "actTimeEnd", now + DAY, "productSkuId", skuIds)).path("data");
    }

    @Test
    public void savedCouponIsListedFoundChangedAndShared() {
        // The nanosecond suffix keeps the name unique, so the list totals below count only this
        // coupon.
        String name = "保存券" + System.nanoTime();
        JsonNode saved = saveCoupon(name, "1,2");
        String number = saved.path("couponNumber").asText();
        assertFalse(number.isEmpty());
        long id = saved.path("id").asLong();
        assertEquals("1,2", get("/mer/coupon/find-detail/" + id).path("data").path("productSkuId").asText());
        assertEquals(id, get("/mer/coupon/find/detail/" + number).path("data").path("id").asLong());
        // Status 2 matches the running coupon and status 3 does not, so the same name filter gives
        // totals of 1 and 0.
        assertEquals(1, get("/mer/coupon/find/list?status=2&name=" + name).path("data").path("total").asInt());
        assertEquals(0, get("/mer/coupon/find/list?status=3&name=" + name).path("data").path("total").asInt());

        // The modify request sends no activity times. The test checks only that the name changed
        // and that the SKU list "1,2" was replaced by "3".
        JsonNode modified = post("/mer/coupon/modify", map("id", id, "name", name + "改", "amount", 18, "logo", "a.png",
                "leastCost", 100, "getLimit", 1, "totalInventory", 20, "availInventory", 20, "dateType", 1, "productSkuId", "3"));
        assertEquals(name + "改", modified.path("data").path("name").asText());
        assertEquals("3", get("/mer/coupon/find-detail/" + id).path("data").path("productSkuId").asText());
        // The share address answered for the QR code carries this coupon number and merchant id 1.
        assertEquals("http://localhost:8082/#/app/share/share_coupon?couponNumber=" + number + "&merchantId=1",
                get("/mer/coupon/qrcode-coupon/" + number).path("data").path("url").asText());
    }

    @Test
    public void skuListWithSpacesOrNoneIsTaken() {
        // A SKU list written with a space, "1, 2", comes back stored as "1,2". An empty list is
        // still accepted: the answer holds an id.
        JsonNode spaced = saveCoupon("空格券" + System.nanoTime(), "1, 2");
        assertEquals("1,2", get("/mer/coupon/find-detail/" + spaced.path("id").asLong()).path("data").path("productSkuId").asText());
        assertTrue(saveCoupon("无油品券" + System.nanoTime(), "").has("id"));
    }

    @Test
    public void inventoryRequestChangesStockEndsEarlyOrDeletes() {
        String name = "库存券" + System.nanoTime();
        long id = saveCoupon(name, "1").path("id").asLong();
        // Type -1 with amount 5 takes five copies off, so 20 - 5 = 15 for both total and available
        // stock.
        assertTrue(post("/mer/coupon/modify/coupon-inventory", map("couponId", id, "type", -1, "amount", 5)).path("success").asBoolean());
        JsonNode detail = get("/mer/coupon/find-detail/" + id).path("data");
        assertEquals(15, detail.path("totalInventory").asInt());
        assertEquals(15, detail.path("availInventory").asInt());
        // The earlyClose flag alone moves the coupon to status 3.
        post("/mer/coupon/modify/coupon-inventory", map("couponId", id, "earlyClose", 1));
        assertEquals(3, get("/mer/coupon/find-detail/" + id).path("data").path("status").asInt());
        // After delCoupon the detail answers data as JSON null, and the name filter lists no
        // coupon.
        post("/mer/coupon/modify/coupon-inventory", map("couponId", id, "delCoupon", 1));
        assertTrue(get("/mer/coupon/find-detail/" + id).path("data").isNull());
        assertEquals(0, get("/mer/coupon/find/list?name=" + name).path("data").path("total").asInt());
    }

    @Test
    public void copyMakesSecondCouponAndRefusesMissingOne() {
        String name = "复制券" + System.nanoTime();
        long id = saveCoupon(name, "2,4").path("id").asLong();
        // The copy keeps the name, so the name filter now returns two items, and the second
        // carries the same SKU list "2,4".
        assertTrue(post("/mer/coupon/modify/copy-coupon", map("couponId", id)).path("success").asBoolean());
        JsonNode items = get("/mer/coupon/find/list?name=" + name).path("data").path("items");
        assertEquals(2, items.size());
        assertEquals("2,4", get("/mer/coupon/find-detail/" + items.get(1).path("id").asLong()).path("data").path("productSkuId").asText());

        // Id 999999 is expected to match no coupon. The copy fails with the not-found message in
        // errMsg.
        JsonNode missing = post("/mer/coupon/modify/copy-coupon", map("couponId", 999999L));
        assertFalse(missing.path("success").asBoolean());
        assertEquals("卡券不存在", missing.path("errMsg").asText());
    }
}
