/*
 * Tests the member endpoints of merchant 1: paging and mobile filtering, totals, detail, the Excel
 * export, delete and the entry link. Members 1 to 5 and 6 come from the seed, and member 6 belongs
 * to the other merchant. Some tests save a member straight into the Store stub's members table,
 * then check how the list, the export or the delete treats it. The export tests read the
 * downloaded workbook through texts, which formats each cell as it would be shown.
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

import stubs.server.Store;

public class MbrControllerTest extends ApiTestBase {

    /**
     * Front-end domain from configuration. The entry link must start with it.
     */
    @Value("${domain.c}")
    private String cDomain;

    @Test
    public void listPagesAndFiltersByMobileWithinTheMerchant() {
        // A page of 2 while at least 5 members exist shows that paging cuts the list.
        JsonNode page = get("/mbr/queryList?pageNO=1&pageSize=2").path("data");
        assertEquals(2, page.path("items").size());
        assertTrue(page.path("total").asInt() >= 5);
        JsonNode one = get("/mbr/queryList?mobile=13700000003").path("data");
        assertEquals(1, one.path("total").asInt());
        assertEquals("陈强", one.path("items").get(0).path("name").asText());
        // The filter finds exactly one member, with 50 available points.
        assertEquals(50, one.path("items").get(0).path("availableScore").asLong());
        // member 6 belongs to the other merchant
        assertEquals(0, get("/mbr/queryList?mobile=13700000006").path("data").path("total").asInt());
    }

    @Test
    public void totalsCountYesterdaysAndAllMembers() {
        JsonNode totals = get("/mbr/find-mbr-total").path("data");
        // Two seeded members are expected to have registered yesterday. The member count must
        // equal the total of the unfiltered list.
        assertEquals(2, totals.path("yesterdayMemberCount").asInt());
        assertEquals(get("/mbr/queryList").path("data").path("total").asInt(), totals.path("memberCount").asInt());
    }

    @Test
    public void detailNamesSexAndCardIds() {
        JsonNode detail = get("/mbr/member-detail/1").path("data");
        assertEquals("男", detail.path("sex").asText());
        assertEquals(1, detail.path("gasCardId").asLong());
        assertEquals(2, detail.path("dieselCardId").asLong());
    }

    @Test
    public void exportWritesHeaderAndOneRowPerMember() throws Exception {
        XSSFSheet sheet = download("/mbr/export-mbr?mobile=13700000001").getSheetAt(0);
        // A last row number of 1 means a header in row 0 and exactly one data row.
        assertEquals(1, sheet.getLastRowNum());
        assertEquals(Arrays.asList("序号", "手机号", "性别", "生日", "可用余额", "可用积分"), texts(sheet, 0));
        // Balance is written with two decimals and the birthday as year-month-day.
        assertEquals(Arrays.asList("1", "13700000001", "男", "1988-03-12", "500.00", "1200"), texts(sheet, 1));
    }

    @Test
    public void exportKeepsTheLastRowWholeWhenItsLastCellIsEmpty() throws Exception {
        // The saved member has no birthday, balance or points. Its row must still hold six cells,
        // with a blank birthday, 0.00 and an empty last cell, and sex 2 shown as the female label.
        Mbr member = new Mbr();
        member.setMerchantId(1L);
        member.setMobile("13711112222");
        member.setSex(2);
        member.setRegisterTime(new Date());
        stub(Store.class).table("members", Mbr.class).save(member);
        XSSFSheet sheet = download("/mbr/export-mbr?mobile=13711112222").getSheetAt(0);
        assertEquals(Arrays.asList("1", "13711112222", "女", "", "0.00", ""), texts(sheet, 1));
    }

    @Test
    public void anotherMerchantsMemberIsNeitherShownNorDeleted() {
        assertEquals("不能查询其他商户的会员", get("/mbr/member-detail/6").path("errMsg").asText());
        assertEquals("不能删除其他商户的会员", post("/mbr/delete-mbr/6", null).path("errMsg").asText());
        // Without a token both calls fail.
        assertFalse(call(HttpMethod.GET, "/mbr/member-detail/6", null, null).path("success").asBoolean());
        assertFalse(call(HttpMethod.POST, "/mbr/delete-mbr/6", null, null).path("success").asBoolean());
        // With the owner's token, member 6 is readable.
        assertEquals("13700000006", call(HttpMethod.GET, "/mbr/member-detail/6", null, otherMerchantToken()).path("data").path("mobile").asText());
    }

    @Test
    public void deletedMemberIsGoneFromTheList() {
        Mbr member = new Mbr();
        member.setMerchantId(1L);
        member.setMobile("13711110000");
        member.setSex(1);
        member.setRegisterTime(new Date());
        // Saved straight into the stub store, which returns the member with its new id.
        Long id = stub(Store.class).table("members", Mbr.class).save(member).getId();
        assertTrue(post("/mbr/delete-mbr/" + id, null).path("success").asBoolean());
        assertEquals(0, get("/mbr/queryList?mobile=13711110000").path("data").path("total").asInt());
        // A second delete of the same id fails with the not-found message.
        JsonNode again = post("/mbr/delete-mbr/" + id, null);
        assertFalse(again.path("success").asBoolean());
        assertEquals("会员不存在", again.path("errMsg").asText());
    }

    @Test
    public void entryLinkCarriesTheMerchant() {
        assertEquals(cDomain + "/#/app/index?merchantId=1", get("/mbr/mbr-entry").path("data").asText());
    }

    /**
     * DataFormatter turns numeric and string cells alike into their shown text, and an empty cell
     * that exists into "".
     */
    private static List<String> texts(XSSFSheet sheet, int row) {
        DataFormatter formatter = new DataFormatter();
        List<String> texts = new ArrayList<>();
        sheet.getRow(row).forEach(cell -> texts.add(formatter.formatCellValue(cell)));
        return texts;
    }
}
