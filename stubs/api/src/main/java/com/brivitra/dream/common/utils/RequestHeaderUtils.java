package com.brivitra.dream.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the maker's common library: response headers for a download.
 */
public class RequestHeaderUtils {

    private RequestHeaderUtils() {
    }

    /**
     * Marks the response as an .xlsx attachment named fileName.xlsx (URL-encoded UTF-8).
     */
    public static void exportRequestHeader(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(fileName + ".xlsx", "UTF-8").replace("+", "%20");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment; filename=" + encoded + "; filename*=UTF-8''" + encoded);
    }
}
