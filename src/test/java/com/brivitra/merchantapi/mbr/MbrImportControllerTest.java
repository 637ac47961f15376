/*
 * Tests the member import flow. The tests build a workbook with excel(), upload it, start the
 * import from its URL, then read progress, the imported members and the import list. Progress for
 * one import is kept in Redis under MbrRedisConst.mbrImport(id): a record made through the import
 * service stub with no rows done reports 0, and once that key is deleted status answers not-found.
 * Import records of another merchant are refused, as are requests without a token. A separate pair
 * of endpoints sends a verification code, stored in Redis under MbrRedisConst.importKey(mobile),
 * and checks it.
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveMbrImportCommand;
import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpMethod;

import stubs.server.mbr.MbrImportServiceStub;

public class MbrImportControllerTest extends ApiTestBase {

    /**
     * Reads the stored verification code and removes the progress and code keys.
     */
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void uploadedExcelIsImportedWithItsProgress() throws Exception {
        // Three data rows under the header. The third has a five-digit mobile and is expected to
        // fail, giving total 3, success 2 and error 1.
        String url = upload("members.xlsx", excel(new String[][]{{"手机号", "姓名", "性别", "生日"},
                {"13755550001", "王五", "男", "1991-02-03"}, {"13755550002", "钱六", "女", ""}, {"12345", "错号", "男", ""}}))
                .path("data").path("results").get(0).path("url").asText();
        JsonNode answer = post("/mbr/import/upload", map("uploadUrl", url));
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        long id = answer.path("data").asLong();

        JsonNode status = get("/mbr/import/status/" + id).path("data");
        assertEquals(3, status.path("total").asInt());
        assertEquals(2, status.path("successTotal").asInt());
        assertEquals(1, status.path("errorTotal").asInt());
        // Progress is a fraction: 1 when every row is done, 0 when none is.
        assertEquals(0, BigDecimal.ONE.compareTo(status.path("percent").decimalValue()));

        JsonNode member = get("/mbr/queryList?mobile=13755550001").path("data").path("items").get(0);
        assertEquals("王五", member.path("name").asText());
        // The male label in the sheet is stored as sex 1.
        assertEquals(1, member.path("sex").asInt());
        boolean listed = false;
        for (JsonNode item : get("/mbr/import/find-list").path("data")) {
            // |= keeps the flag true once a matching item is seen. The item must match both the
            // import id and the uploaded URL.
            listed |= item.path("id").asLong() == id && url.equals(item.path("originalUrl").asText());
        }
        assertTrue(listed);
    }

    @Test
    public void statusAnswersZeroProgressBeforeTheFirstRowAndOnlyTheMerchantsOwnImports() {
        SaveMbrImportCommand command = new SaveMbrImportCommand();
        command.setMerchantId(1L);
        command.setTotal(4);
        // Creates an import record through the stub with total 4 and no rows done.
        long id = stub(MbrImportServiceStub.class).save(command).getData().getId();
        JsonNode status = get("/mbr/import/status/" + id).path("data");
        assertEquals(4, status.path("total").asInt());
        assertEquals(0, status.path("finishedTotal").asInt());
        assertEquals(0, BigDecimal.ZERO.compareTo(status.path("percent").decimalValue()));

        // The same command is saved again under merchant 2, giving an import that merchant 1 may
        // not read.
        command.setMerchantId(2L);
        long other = stub(MbrImportServiceStub.class).save(command).getData().getId();
        assertEquals("不能查询其他商户的导入记录", get("/mbr/import/status/" + other).path("errMsg").asText());
        // Without a token the status call fails.
        assertFalse(call(HttpMethod.GET, "/mbr/import/status/" + id, null, null).path("success").asBoolean());
        // Deleting the Redis progress key makes status answer the not-found message.
        redisTemplate.delete(MbrRedisConst.mbrImport(id));
        assertEquals("导入记录不存在", get("/mbr/import/status/" + id).path("errMsg").asText());
    }

    @Test
    public void blankUrlIsRefused() {
        JsonNode answer = post("/mbr/import/upload", map("uploadUrl", " "));
        assertFalse(answer.path("success").asBoolean());
        assertEquals("excel路径为空", answer.path("errMsg").asText());
    }

    @Test
    public void sentCodePassesAndAnotherIsRefused() {
        String mobile = "13800000001";
        assertTrue(get("/mbr/import/msg?mobile=" + mobile).path("success").asBoolean());
        // The code sent for this mobile is read from Redis. Appending "0" makes a wrong code,
        // which must fail before the right one passes.
        String code = (String) redisTemplate.opsForValue().get(MbrRedisConst.importKey(mobile));
        assertFalse(get("/mbr/import/msg/valid?mobile=" + mobile + "&code=" + code + "0").path("success").asBoolean());
        assertTrue(get("/mbr/import/msg/valid?mobile=" + mobile + "&code=" + code).path("success").asBoolean());

        // The key is cleared first, so the null check below shows that the request without a token
        // stored no code.
        redisTemplate.delete(MbrRedisConst.importKey("13500000999"));
        assertFalse(call(HttpMethod.GET, "/mbr/import/msg?mobile=13500000999", null, null).path("success").asBoolean());
        assertNull(redisTemplate.opsForValue().get(MbrRedisConst.importKey("13500000999")));
    }

    /**
     * Builds an xlsx in memory, with each value written as a string cell in row r and column c.
     * The try-with-resources block closes the workbook and the stream after the bytes are taken.
     */
    private static byte[] excel(String[][] rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                XSSFRow row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }
}
