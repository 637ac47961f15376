/*
 * Checks order paging, filtering, detail and Excel export against seeded orders in the stub store
 * and against orders the tests add. Exports are downloaded as XSSF workbooks whose row 0 is a
 * header. cells joins a row's first count cells like a list's toString, so one assertion compares
 * a whole row. Added orders come from order() with a nanoTime-based number, so an
 * orderNumberFilter on that number finds only the new order.
 */
package com.brivitra.merchantapi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import stubs.server.Store;
import stubs.server.complex.OrderRow;

public class OrderManageControllerTest extends ApiTestBase {

    @Test
    public void consumptionOrdersArePagedFilteredAndExported() throws Exception {
        // XF000001-XF000006: merchant 1 has two paid by member card, merchant 2 one.
        JsonNode page = get("/mer/order/query-simple-order?orderNumberFilter=XF00000&payEntry=6&pageNO=2&pageSize=1").path("data");
        // Merchant 1 has two member-card (payEntry 6) orders, so total is 2 while page 2 of size 1
        // holds just one.
        assertEquals(2, page.path("total").asInt());
        assertEquals(1, page.path("items").size());
        assertEquals(6, page.path("items").get(0).path("payEntry").asInt());

        Sheet sheet = download("/mer/order/export-simple-order?staffId=1&payEntry=6").getSheetAt(0);
        // One header row and one data row.
        assertEquals(2, sheet.getPhysicalNumberOfRows());
        assertEquals(6, sheet.getRow(0).getLastCellNum());
        // Only the first 5 of the 6 cells are compared.
        assertEquals("[1, XF000002, UXF000002, 200.0, 部分退款]", cells(sheet.getRow(1), 5));

        // nanoTime keeps the number unique among orders already in the store.
        String unpaid = "XF" + System.nanoTime();
        stub(Store.class).table("orders", OrderRow.class).save(order(2, unpaid, 1, null));
        Row last = download("/mer/order/export-simple-order?orderNumberFilter=" + unpaid).getSheetAt(0).getRow(1);
        // The amount was set from BigDecimal "50" and prints as "50", where the seeded amount
        // prints "200.0"; the third and last cells come back empty for this order.
        assertEquals("[1, " + unpaid + ", , 50, 未支付, ]", cells(last, 6));
    }

    @Test
    public void rechargeOrdersAreFilteredAndExported() throws Exception {
        JsonNode page = get("/mer/order/query-recharge-order?mobile=13700000001").path("data");
        assertEquals(1, page.path("total").asInt());
        assertEquals("CZ000001", page.path("items").get(0).path("orderNumber").asText());
        assertEquals(1, page.path("items").get(0).path("cardSpecId").asInt());

        XSSFWorkbook workbook = download("/mer/order/export-recharge-order?moblie=13700000002&cardSpecId=1");
        Sheet sheet = workbook.getSheetAt(0);
        assertEquals(2, sheet.getPhysicalNumberOfRows());
        assertEquals(8, sheet.getRow(0).getLastCellNum());
        assertEquals("[1, CZ000002, 13700000002, 汽油卡, 1000.0, 赠送积分200, 支付宝]", cells(sheet.getRow(1), 7));

        // order(1, ..., 2, ...) gives type 1, status 2, which the recharge export picks up; the
        // unpaid order above used type 2, status 1.
        OrderRow recharge = order(1, "CZ" + System.nanoTime(), 2, "13711113333");
        recharge.setMbrCardSpecId(1L);
        recharge.setPayEntry(0);
        recharge.setGiftType(2);
        recharge.setGiftContent("满100减10,满200减20");
        stub(Store.class).table("orders", OrderRow.class).save(recharge);
        Row row = download("/mer/order/export-recharge-order?moblie=13711113333").getSheetAt(0).getRow(1);
        // payEntry 0 and giftType 2 come back as text; the gift cell puts a label before
        // giftContent, whose commas are kept.
        assertEquals("[1, " + recharge.getOrderNumber() + ", 13711113333, 汽油卡, 50, 赠送卡券满100减10,满200减20, 微信支付, ]", cells(row, 8));
    }

    /** An order of merchant 1 of 50 yuan with no pay time. */
    private static OrderRow order(int type, String number, int status, String mobile) {
        OrderRow order = new OrderRow();
        order.setType(type);
        order.setMerchantId(1L);
        order.setOrderNumber(number);
        order.setStatus(status);
        order.setAmount(new BigDecimal("50"));
        order.setMobile(mobile);
        return order;
    }

    @Test
    public void detailShowsGoodsStaffRefundsAndMember() {
        JsonNode detail = get("/mer/order/detail/2").path("data");
        assertEquals("0#柴油", detail.path("goodsList").get(0).path("skuName").asText());
        assertEquals("王磊", detail.path("opStaff").path("realname").asText());
        assertEquals("TK000001", detail.path("refundOrders").get(0).path("orderNumber").asText());
        assertEquals(1, detail.path("memberId").asLong());
        assertEquals(100, detail.path("memberConsumptionResponse").path("usedScore").asInt());
        assertEquals(140, detail.path("returnableAmount").asInt());
    }

    @Test
    public void anotherMerchantsOrderIsRefused() {
        // Order 8 belongs to another merchant: refused with data null.
        JsonNode answer = get("/mer/order/detail/8");
        assertFalse(answer.path("success").asBoolean());
        assertTrue(answer.path("data").isNull());
    }

    /**
     * Every cell read must exist and hold text: a missing cell gives a NullPointerException and a
     * numeric cell makes getStringCellValue throw.
     */
    private static String cells(Row row, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(i == 0 ? "[" : ", ").append(row.getCell(i).getStringCellValue());
        }
        return text.append("]").toString();
    }
}
