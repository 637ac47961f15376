/*
 * Receives merchant records pushed to /bcrm/sync and forwards them to complex-server through
 * BCRMSyncServiceClient. Each handler copies the request into a command by matching property names
 * and rewrites the enable flag. It then makes one remote call and replies with the plain string
 * SUCCESS.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMModifyCommand;
import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMSaveCommand;
import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.merchantapi.merchant.feignclient.BCRMSyncServiceClient;
import com.brivitra.merchantapi.merchant.web.request.BCRMSyncMerchantRequest;
import com.brivitra.merchantapi.merchant.web.request.ModifyMerBCRMSyncRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/bcrm/sync")
@Api(value = "BCRM同步接口", tags = "BCRM")
public class BCRMSyncController {

    /**
     * Feign proxy for complex-server; all three handlers send their command through it.
     */
    @Autowired
    private BCRMSyncServiceClient bcrmSyncServiceClient;


    /**
     * 同步商户信息
     */
    @PostMapping(value = "/mer-info-sync")
    @ApiOperation(value = "商户新增接口")
    @ResponseBody
    public String saveMerchant(@RequestBody BCRMSyncMerchantRequest request) throws Exception{
        BCRMSaveCommand bcrmSaveCommand = new BCRMSaveCommand();
        // Matching properties are copied first, so the enable value written below replaces
        // whatever was copied.
        BeanUtils.copyProperties(request,bcrmSaveCommand);
        // The incoming flag is inverted into EnableEnum: 0 maps to ENABLED, and any other value,
        // for example 1, maps to DISABLED. The same rule appears in all three handlers.
        if(request.getEnable() == 0){
            bcrmSaveCommand.setEnable(EnableEnum.ENABLED.value);
        }else{
            bcrmSaveCommand.setEnable(EnableEnum.DISABLED.value);
        }
        // The returned Result is not inspected, so the response is SUCCESS whenever the call
        // returns without throwing.
        bcrmSyncServiceClient.save(bcrmSaveCommand);
        return "SUCCESS";
    }

    /**
     * 同步商户信息-临时迁移
     */
    @PostMapping(value = "/mer-info-sync-tmp")
    @ApiOperation(value = "商户新增接口-临时迁移")
    @ResponseBody
    public String saveMerchantTmp(@RequestBody BCRMSyncMerchantRequest request) throws Exception{
        BCRMSaveCommand bcrmSaveCommand = new BCRMSaveCommand();
        BeanUtils.copyProperties(request,bcrmSaveCommand);
        if(request.getEnable() == 0){
            bcrmSaveCommand.setEnable(EnableEnum.ENABLED.value);
        }else{
            bcrmSaveCommand.setEnable(EnableEnum.DISABLED.value);
        }
        // Same steps as saveMerchant, but the command is sent to saveTmp on the client, and its
        // Result is likewise ignored.
        bcrmSyncServiceClient.saveTmp(bcrmSaveCommand);
        return "SUCCESS";
    }

    @PostMapping(value = "/mer-info-modify")
    @ApiOperation(value = "商户更改信息")
    @ResponseBody
    public String merInfoModify(@RequestBody ModifyMerBCRMSyncRequest request) throws Exception{
        BCRMModifyCommand bcrmModifyCommand = new BCRMModifyCommand();
        // Builds a BCRMModifyCommand instead of a save command; the enable rewrite that follows is
        // identical.
        BeanUtils.copyProperties(request,bcrmModifyCommand);
        if(request.getEnable() == 0){
            bcrmModifyCommand.setEnable(EnableEnum.ENABLED.value);
        }else{
            bcrmModifyCommand.setEnable(EnableEnum.DISABLED.value);
        }
        bcrmSyncServiceClient.update(bcrmModifyCommand);
        return "SUCCESS";
    }

}
