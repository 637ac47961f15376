/*
 * Turns controller exceptions into the common Result error body with HTTP status 200, so clients
 * read failures from the error code and message rather than from the status. Unmatched paths get
 * their own handler, which Spring picks over the general one because NoHandlerFoundException is
 * the closer match.
 */
package com.brivitra.merchantapi.base.web.exceptionhandler;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * 请求异常处理
 */
@ControllerAdvice
public class ControllerExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(ControllerExceptionHandler.class);

    /**
     * 异常捕捉
     *
     * @return Result 统一返回的结果格式对象
     */
    @ExceptionHandler(value = {Exception.class})
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public Result exceptionHandle(HttpServletRequest request,
                                  HttpServletResponse response,
                                  Throwable throwable) {
        log.error("请求路径:{},出现异常!{}", request.getRequestURI(), throwable);

        // Code and message stay empty unless the exception is a BaseException; a blank value from
        // either path falls back to code 000000 or the busy message, so a BaseException with only
        // a code keeps that code and gets the default message.
        String code = "";
        String msg = "";
        if (throwable instanceof BaseException) {
            BaseException base = (BaseException) throwable;
            code = base.getErrCode();
            msg = base.getErrMessage();
        }
        return ResultUtils.error(StringUtils.defaultIfBlank(code, "000000"),
                StringUtils.defaultIfBlank(msg, "系统繁忙"));
    }

    /**
     * 404
     */
    @ExceptionHandler(value = {NoHandlerFoundException.class})
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public Result noHandlerFoundException(HttpServletRequest request,
                                         HttpServletResponse response,
                                          Exception e) {
        log.error("请求路径:{},出现NoHandlerFoundException:{}", request.getRequestURI(), e);

        // Returns an empty error code, unlike the general handler's 000000 fallback.
        return ResultUtils.error("", "系统繁忙");
    }
}
