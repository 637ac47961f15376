/*
 * Lets a logged-in merchant read and update its own merchant record held by merchant-server. Both
 * handlers take the merchant id from the thread's login user rather than from the request, then
 * call MerServiceClient. Reads return its Result mapped to MerResponse, and updates pass its
 * Result straight through.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.validation.Modify;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.feignclient.MerServiceClient;
import com.brivitra.merchantapi.merchant.web.request.UpdateMerRequest;
import com.brivitra.merchantapi.merchant.web.response.MerResponse;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.ModifyMerCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/merchant")
@Api(tags = "商户")
public class MerController {


    @Autowired
    private MerServiceClient merService;

    /**
     * 查询当前商户信息
     */
    @ApiOperation("查询商户信息")
    @GetMapping(value = "/get-info")
    @Login
    public Result<MerResponse> getInfo(){
        // The id comes from ThreadContext, so changing request data cannot make this handler read
        // another merchant's record.
        LoginUser loginUser = ThreadContext.getLoginUser();
        Result<MerInfoDTO> restResult = merService.getInfo(loginUser.getMerchantId());
        // ControllerUtils.generateResp receives the remote result and a mapper that copies
        // same-named properties from MerInfoDTO into a new MerResponse.
        return ControllerUtils.generateResp(restResult, merInfo -> {
            MerResponse resp = new MerResponse();
            BeanUtils.copyProperties(merInfo, resp);
            return resp;
        });
    }


    /**
     * 修改商户信息
     */
    @ApiOperation("修改商户信息")
    @PostMapping("/modify-info")
    @Login
    public Result<MerResponse> modifyInfo(@RequestBody @Validated(Modify.class) UpdateMerRequest updateMer, BindingResult bindingResult){

        // On validation failure under the Modify group, this answers with an empty code and only
        // the first error's default message, and no remote call is made.
        if(bindingResult.hasErrors()){
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        ModifyMerCommand modifyMerCommand = new ModifyMerCommand();
        BeanUtils.copyProperties(updateMer, modifyMerCommand);
        // Set after copyProperties, so any id carried in the body is overwritten with the
        // logged-in merchant's id.
        modifyMerCommand.setId(loginUser.getMerchantId());
        // Returns merchant-server's Result unchanged, whether success or error.
        return merService.modifyInfo(modifyMerCommand);
    }


}
