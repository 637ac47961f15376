package com.brivitra.microservice.common;

import com.brivitra.commons.exception.BaseException;

import java.util.Objects;

/**
 * Stand-in for the maker's microservice library: builds results and reads their data.
 */
public class ResultUtils {

    private ResultUtils() {
    }

    public static <T> Result<T> success() {
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        Result<T> result = new Result<>();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    public static <T> Result<T> error(String errCode, String errMsg) {
        return error(errCode, errMsg, null);
    }

    public static <T> Result<T> error(String errCode, String errMsg, T data) {
        Result<T> result = new Result<>();
        result.setSuccess(false);
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        result.setData(data);
        return result;
    }

    /**
     * The data of a successful result; a failed one throws its code and message, and so does an empty one.
     */
    public static <T> T extractData(Result<T> result) {
        return extractData(result, true);
    }

    /**
     * The data of a successful result; a failed one throws its code and message. With required,
     * a result without data throws too; without it, null is answered.
     */
    public static <T> T extractData(Result<T> result, boolean required) {
        if (result == null || !result.isSuccess()) {
            throw result == null ? new BaseException("", "服务无响应") : new BaseException(result.getErrCode(), result.getErrMsg());
        }
        if (required && result.getData() == null) {
            throw new BaseException("", "数据不存在");
        }
        return result.getData();
    }

    /**
     * The data of a successful result that has data; otherwise throws the given message.
     */
    public static <T> T extractData(Result<T> result, String errMsg) {
        if (result == null || !result.isSuccess() || result.getData() == null) {
            throw new BaseException(result == null ? "" : result.getErrCode(), errMsg);
        }
        return result.getData();
    }

    /**
     * Throws unless the result succeeded with the expected data.
     */
    public static <T> void expectIs(Result<T> result, T expected) {
        extractData(result, false);
        if (!Objects.equals(result.getData(), expected)) {
            throw new BaseException(result.getErrCode(), "结果不符:" + result.getData());
        }
    }
}
