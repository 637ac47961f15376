package com.brivitra.dream.common.utils;

import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Stand-in for the maker's common library: writes and reads .xlsx workbooks.
 */
public class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * One sheet filled row by row with the cell texts, columns cells to a row; the first row is the header.
     */
    public static XSSFWorkbook createExcel(String[] cells, int columns) {
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet();
        XSSFRow row = null;
        for (int i = 0; i < cells.length; i++) {
            if (i % columns == 0) {
                row = sheet.createRow(i / columns);
            }
            row.createCell(i % columns).setCellValue(cells[i]);
        }
        return workbook;
    }

    /**
     * The rows of the first sheet of the .xlsx at url, header row left out, each a list of its cell
     * texts, numbered from 1. Blank rows are skipped.
     */
    public static Result<Map<Integer, List>> getExcelData(String url) {
        Map<Integer, List> data = new LinkedHashMap<>();
        DataFormatter formatter = new DataFormatter();
        try (InputStream in = new URL(url).openStream(); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            for (Row row : sheet) {
                if (row.getRowNum() == sheet.getFirstRowNum()) {
                    continue;
                }
                List<String> texts = new ArrayList<>();
                boolean blank = true;
                for (int c = 0; c < row.getLastCellNum(); c++) {
                    Cell cell = row.getCell(c);
                    String text = cell == null ? "" : formatter.formatCellValue(cell).trim();
                    blank = blank && StringUtils.isEmpty(text);
                    texts.add(text);
                }
                if (!blank) {
                    data.put(data.size() + 1, texts);
                }
            }
        } catch (Exception e) {
            return ResultUtils.error("", "读取excel失败:" + e.getMessage());
        }
        return ResultUtils.success(data);
    }
}
