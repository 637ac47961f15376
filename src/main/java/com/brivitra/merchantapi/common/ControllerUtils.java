/*
 * Maps a microservice Result into the response Result, converting data only on success and passing
 * errors through.
 */
package com.brivitra.merchantapi.common;

import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 封装好返回对象，不用强制转型了
 *
 */
public class ControllerUtils {
    private static final Logger log = LoggerFactory.getLogger(ControllerUtils.class);

    /**
     * Private so the static helper class is never instantiated.
     */
    private ControllerUtils() {

    }

    /**
     * 处理微服务返回对象，封装为统一返回对象
     * @param result 微服务返回的结果
     * @param function 将微服务中返回的data内容，封装为统一返回对象data内容
     * @return 返回给前端的统一格式
     *         错误码和错误消息放入微服务的内容
     *
     */
    public static final <R, E> Result<R> generateResp(Result<E> result, Function<E, R> function) {
        if(result.isSuccess()) {
            E data = result.getData();
            // A successful call with no data returns an empty success without calling the
            // function, so mappers need not handle null.
            if(data == null) {
                return ResultUtils.success();
            }
            return ResultUtils.success(function.apply(data));
        }
        log.error("调用微服务失败，error code={}, error message={}", result.getErrCode(), result.getErrMsg());
        // Error code and message are copied unchanged, with null data.
        return ResultUtils.error(result.getErrCode(), result.getErrMsg(), null);
    }
}
