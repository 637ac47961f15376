/*
 * Tests the attendant duty and shift endpoints under PATH against seeded attendants and orders.
 * The helpers status, workRecords and staffIds wrap three endpoints: modify-work-status, the work
 * record count and the on-duty and off-duty lists. named picks a detail row by its name, and cells
 * reads one row of an exported sheet as text. The auto-work mode is shared state kept in both the
 * config stub and Redis. Several tests set it first, because with mode 0 an attendant who goes off
 * duty stays on the to-work list, and with mode 1 the attendant moves to the off list. The shift
 * tests save a shift from a start given by dayStart, which reads the seed's clock from the Store
 * stub, and compare the list sums with the exported workbooks.
 */
package com.brivitra.merchantapi.gaswork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpMethod;

import stubs.server.Store;
import stubs.server.mbr.MbrConfigServiceStub;

/**
 * Attendants 11 (on duty since the start of the day three days ago), 12 and 13 (off duty) of
 * merchant 1, and the seeded orders of the last days.
 */
public class GasWorkControllerTest extends ApiTestBase {

    /**
     * Base path of every work endpoint used here.
     */
    private static final String PATH = "/mer/gas/work/";

    /**
     * Used to read the Redis copy of the auto-work mode directly.
     */
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void autoWorkModeIsStoredAndMirroredInRedis() {
        // Both modes in turn. Each must reach the config stub, the Redis key for merchant 1 (as
        // the mode in string form) and the list answer's autoWorkStatus.
        for (int mode : new int[]{0, 1}) {
            assertTrue(post(PATH + "modify-auto-work-status/" + mode, null).path("success").asBoolean());
            assertEquals(String.valueOf(mode), stub(MbrConfigServiceStub.class).find(1L).getData().getGasAutoWork());
            assertEquals(String.valueOf(mode), redisTemplate.opsForValue().get("gas_auto_work_1"));
            assertEquals(mode, get(PATH + "find-work-user-list").path("data").path("autoWorkStatus").asInt());
        }
    }

    @Test
    public void attendantGoesOnAndOffDutyLeavingAWorkRecord() {
        // Mode 1 is set first so that going off duty moves attendant 13 to the off list.
        post(PATH + "modify-auto-work-status/1", null);
        // Records are counted before the change, so the assert is relative and holds whatever
        // other tests have added.
        long records = workRecords(13);
        assertTrue(status(13, 0).path("success").asBoolean());
        assertTrue(staffIds("toWorkList").contains(13L));
        // Matches the attendant's whole JSON object as text, including the null head image and
        // status 0, so field order and null output matter.
        assertTrue(get(PATH + "find-work-user").path("data").toString().contains("{\"staffId\":13,\"userName\":\"周婷\",\"headImgUrl\":null,\"status\":0}"));
        assertTrue(status(13, 1).path("success").asBoolean());
        assertTrue(staffIds("offWorkList").contains(13L));
        // One on-duty and off-duty round adds exactly one work record.
        assertEquals(records + 1, workRecords(13));
    }

    @Test
    public void goingOffDutyWithoutMemberCardsStillLeavesAWorkRecord() {
        String other = otherMerchantToken();
        // Member card 6 is removed from the memberCards table, keyed by cardId, so that the other
        // merchant's attendant goes off duty with no member card. The finally block saves it back
        // so later tests see the seed.
        Store.Table<MbrCardDTO> cards = stub(Store.class).table("memberCards", MbrCardDTO.class, "cardId");
        MbrCardDTO card = cards.remove(6L);
        try {
            // Staff 2 belongs to the other merchant, so each call uses that merchant's token.
            long records = call(HttpMethod.GET, PATH + "find-work-record-list?staffId=2", null, other).path("data").path("total").asLong();
            assertTrue(call(HttpMethod.POST, PATH + "modify-work-status", map("staffId", 2, "status", 0), other).path("success").asBoolean());
            assertTrue(call(HttpMethod.POST, PATH + "modify-work-status", map("staffId", 2, "status", 1), other).path("success").asBoolean());
            assertEquals(records + 1, call(HttpMethod.GET, PATH + "find-work-record-list?staffId=2", null, other).path("data").path("total").asLong());
        } finally {
            cards.save(card);
        }
    }

    @Test
    public void goingOffDutyNeedsDutyAndAutoContinueKeepsTheAttendantOnDuty() {
        post(PATH + "modify-auto-work-status/1", null);
        // An off-duty request for an attendant who is not on duty fails with the not-on-duty
        // message.
        assertEquals("该员工未上班", status(12, 1).path("errMsg").asText());
        status(12, 0);
        // With mode 0, going off duty still writes a record but leaves attendant 12 on the to-work
        // list.
        post(PATH + "modify-auto-work-status/0", null);
        long records = workRecords(12);
        assertTrue(status(12, 1).path("success").asBoolean());
        assertTrue(staffIds("toWorkList").contains(12L));
        assertEquals(records + 1, workRecords(12));
        // Back in mode 1, a second off-duty request moves the attendant to the off list.
        post(PATH + "modify-auto-work-status/1", null);
        status(12, 1);
        assertTrue(staffIds("offWorkList").contains(12L));
    }

    @Test
    public void workRecordDetailNamesProductsCardKindsAndPayEntries() {
        post(PATH + "modify-auto-work-status/1", null);
        // Attendant 11 is on duty from the seed. Going off duty writes the record that the test
        // then takes as the first list item.
        assertTrue(status(11, 1).path("success").asBoolean());
        JsonNode item = get(PATH + "find-work-record-list?staffId=11").path("data").path("items").get(0);
        assertEquals("张明", item.path("realname").asText());
        JsonNode detail = get(PATH + "get-work-record/" + item.path("workRecordId").asLong()).path("data");
        assertEquals("张明", detail.path("userName").asText());
        // 0#柴油: 190.00 by diesel card two days ago and 160.00 by WeChat three days ago, at 7.30 a litre
        JsonNode diesel = named(detail.path("proSkuCount"), "0#柴油");
        // 190.00 + 160.00 = 350.00. The expected 48 for totalCount matches 350 / 7.30 ≈ 47.95
        // rounded, and quantity 2 counts the two orders.
        assertEquals(0, new BigDecimal("350").compareTo(diesel.path("totalAmount").decimalValue()));
        assertEquals(48, diesel.path("totalCount").asInt());
        assertEquals(2, diesel.path("quantity").asInt());
        assertEquals(1, named(detail.path("proSkuCount"), "95#汽油").path("quantity").asInt());
        assertEquals(0, new BigDecimal("185").compareTo(named(detail.path("mbrCardSpec"), "柴油卡").path("totalAmount").decimalValue()));
        assertEquals(1, named(detail.path("mbrCardSpec"), "汽油卡").path("quantity").asInt());
        // Other tests may pay more WeChat orders, so only a lower bound is checked. Member card
        // payments are expected to have no entry, so named returns a missing node.
        assertTrue(named(detail.path("orderList"), "微信支付").path("quantity").asInt() >= 1);
        assertTrue(named(detail.path("orderList"), "会员卡").isMissingNode());
    }

    @Test
    public void shiftStartDateIsNullBeforeTheFirstShiftThenTheLastEnd() {
        String other = otherMerchantToken();
        // The other merchant has no shift yet, so the answer succeeds but data is not a number.
        JsonNode first = call(HttpMethod.GET, PATH + "get-shift-start-date", null, other);
        assertTrue(first.path("success").asBoolean());
        assertFalse(first.path("data").isNumber());
        // The time is taken before the save, so the answered start date must lie between then and
        // the check.
        long before = System.currentTimeMillis();
        call(HttpMethod.POST, PATH + "save-shift/" + dayStart(-1), null, other);
        long end = call(HttpMethod.GET, PATH + "get-shift-start-date", null, other).path("data").asLong();
        assertTrue(end >= before && end <= System.currentTimeMillis());
    }

    @Test
    public void shiftIsListedWithTheSumAndExportedWithItsFigures() throws IOException {
        // Start of the day two days back on the seed's clock.
        long start = dayStart(-2);
        assertTrue(post(PATH + "save-shift/" + start, null).path("success").asBoolean());
        JsonNode list = get(PATH + "find-shift-record-list?pageSize=100&startDate=" + start).path("data");
        JsonNode shift = null;
        BigDecimal recharges = BigDecimal.ZERO;
        // pageSize 100 is meant to bring every shift onto one page. The loop adds up each row's
        // recharge amount and keeps the row whose start matches.
        for (JsonNode s : list.path("shiftRecordList").path("items")) {
            recharges = recharges.add(s.path("rechargeAmount").decimalValue());
            shift = s.path("startDate").asLong() == start ? s : shift;
        }
        // The sum row of the list must equal the sum of the listed rows.
        assertEquals(0, recharges.compareTo(list.path("shiftRecordSum").path("rechargeAmount").decimalValue()));

        // Since then: Alipay 140.00 and 80.00, diesel card 185.00 and 115.00, a gas card recharged
        // with 1000.00 by Alipay giving 200 points.
        List<String> row = cells(download(PATH + "export-shift-record/" + shift.path("shiftRecordId").asLong()).getSheetAt(0), 1);
        assertEquals(28, row.size());
        assertEquals("[220.00, 2]", row.subList(6, 8).toString());
        assertEquals("[300.00, 2]", row.subList(14, 16).toString());
        assertEquals("[1000.00, 1]", row.subList(20, 22).toString());
        assertEquals("200", row.get(26));

        // The collected export also has 28 header cells. Its row 1 holds the totals.
        Sheet collect = download(PATH + "export-shift-collect?startDate=" + start).getSheetAt(0);
        assertEquals(28, cells(collect, 0).size());
        List<String> sums = cells(collect, 1);
        // In the collected sheet the recharge total is split over cells 20 and 23, whose sum must
        // equal the list's recharge total.
        assertEquals(0, recharges.compareTo(new BigDecimal(sums.get(20)).add(new BigDecimal(sums.get(23)))));
        assertEquals(list.path("shiftRecordSum").path("giftScore").asText(), sums.get(26));
    }

    private JsonNode status(long staffId, int status) {
        return post(PATH + "modify-work-status", map("staffId", staffId, "status", status));
    }

    private long workRecords(long staffId) {
        return get(PATH + "find-work-record-list?staffId=" + staffId).path("data").path("total").asLong();
    }

    private List<Long> staffIds(String list) {
        List<Long> ids = new ArrayList<>();
        get(PATH + "find-work-user-list").path("data").path(list).forEach(u -> ids.add(u.path("staffId").asLong()));
        return ids;
    }

    /**
     * Returns the first row whose name matches exactly. With no match, path on the array gives a
     * missing node, so callers can test isMissingNode or read zero defaults.
     */
    private static JsonNode named(JsonNode details, String name) {
        for (JsonNode d : details) {
            if (name.equals(d.path("name").asText())) {
                return d;
            }
        }
        return details.path("missing");
    }

    /**
     * getStringCellValue makes every cell in the row a string cell; POI throws on a numeric cell.
     * A row that does not exist makes getRow return null.
     */
    private static List<String> cells(Sheet sheet, int rowNum) {
        List<String> cells = new ArrayList<>();
        Row row = sheet.getRow(rowNum);
        row.forEach(c -> cells.add(c.getStringCellValue()));
        return cells;
    }

    /** The start of the day that many days after the seed's today. */
    static long dayStart(int days) {
        // The format gives text such as "today-1d" or "today+2d", which the Store stub turns into
        // epoch milliseconds.
        return stub(Store.class).moment(String.format("today%+dd", days));
    }
}
