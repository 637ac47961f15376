package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitra.mbrserver.api.common.MbrRedisConst;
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

public class MbrImportControllerTest extends ApiTestBase {

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    public void uploadedExcelIsImportedWithItsProgress() throws Exception {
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
        assertEquals(0, BigDecimal.ONE.compareTo(status.path("percent").decimalValue()));

        JsonNode member = get("/mbr/queryList?mobile=13755550001").path("data").path("items").get(0);
        assertEquals("王五", member.path("name").asText());
        assertEquals(1, member.path("sex").asInt());
        boolean listed = false;
        for (JsonNode item : get("/mbr/import/find-list").path("data")) {
            listed |= item.path("id").asLong() == id && url.equals(item.path("originalUrl").asText());
        }
        assertTrue(listed);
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
        String code = (String) redisTemplate.opsForValue().get(MbrRedisConst.importKey(mobile));
        assertFalse(get("/mbr/import/msg/valid?mobile=" + mobile + "&code=" + code + "0").path("success").asBoolean());
        assertTrue(get("/mbr/import/msg/valid?mobile=" + mobile + "&code=" + code).path("success").asBoolean());
    }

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
