/*
 * Gives controllers one shared way to turn bean-validation results into the common Result
 * envelope.
 */
package com.brivitra.merchantapi.base;

import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.validation.BindingResult;

public abstract class BaseController {

    /**
     * 参数校验结果：无错误时成功，否则返回第一个错误信息
     */
    protected Result validBind(BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first error's default message is passed on, so a request with several
            // violations reports one per round trip, in the order BindingResult lists them.
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return ResultUtils.success();
    }
}
