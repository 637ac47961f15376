/*
 * REST endpoints under /mbr/card let a logged-in merchant read, create and change its member-card
 * configuration. Each endpoint calls the member server through MbrConfigServiceClient and takes
 * the merchant id from the login user held in ThreadContext. save and modify build a map from
 * every declared field of their request object, keyed by that field's MbrConfigEnum dbName, so the
 * request classes and the enum must be kept in step.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.MbrConfigEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrConfigServiceClient;
import com.brivitra.merchantapi.mbr.web.request.CreateMbrConfigRequest;
import com.brivitra.merchantapi.mbr.web.request.ModifyMbrConfigRequest;
import com.brivitra.merchantapi.mbr.web.response.MbrConfigResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 会员卡设置
 */
@RestController
@RequestMapping("/mbr/card")
@Api(tags = "会员卡设置接口")
public class MbrCardController {


    @Autowired
    private MbrConfigServiceClient mbrConfigServiceClient;



    @GetMapping("/get")
    @ApiOperation("设置会员卡首页展示")
    @Login
    public Result<MbrConfigResponse> get() {
        LoginUser loginUser = ThreadContext.getLoginUser();
        Result<MbrConfigDTO> mbrConfigDTO = mbrConfigServiceClient.find(loginUser.getMerchantId());
        // A failed lookup returns an error with an empty code and a fixed message saying the
        // merchant's member-card configuration could not be fetched, rather than the remote code
        // and message.
        if (false == mbrConfigDTO.isSuccess()) {
            return ResultUtils.error("","获取商户会员卡配置失败");
        }
        // On the success path the DTO is turned into the response by copying properties with
        // matching names and types. Response properties with no counterpart keep their defaults.
        return ControllerUtils.generateResp(mbrConfigDTO, dto -> {
            MbrConfigResponse mbrConfigResponse = new MbrConfigResponse();
            BeanUtils.copyProperties(dto, mbrConfigResponse);
            return mbrConfigResponse;
        });
    }



    @PostMapping("/save")
    @ApiOperation("配置会员卡")
    @Login
    public Result save(@Validated @RequestBody CreateMbrConfigRequest createMbrConfigRequest) throws IllegalAccessException {
        LoginUser user = ThreadContext.get(ThreadContext.USER_KEY);
        Class createClazz = createMbrConfigRequest.getClass();

        // The map is sized to the number of declared fields, since each field becomes one entry.
        Map<String, String> configMap = new HashMap<>(createClazz.getDeclaredFields().length);
        /**
         * 以反射方式获取请求参数配置信息
         */
        for (Field field : createClazz.getDeclaredFields()) {
            // This lets field.get read the value whatever the field's declared access.
            field.setAccessible(true);
            // Every declared field is looked up, static ones included, so each name must resolve
            // in MbrConfigEnum and each value must be non-null. The value is stored as its
            // toString text, so an Integer 1 becomes "1".
            configMap.put(MbrConfigEnum.get(field.getName()).dbName, field.get(createMbrConfigRequest).toString());
        }
        CreateMbrConfigCommand createMbrConfigCommand = new CreateMbrConfigCommand();
        // The create time is stamped here by this server, not taken from the request.
        createMbrConfigCommand.setCreateTime(new Date());
        createMbrConfigCommand.setMbrConfigMap(configMap);
        createMbrConfigCommand.setMerchantId(user.getMerchantId());

        Result result = mbrConfigServiceClient.save(createMbrConfigCommand);
        if (!result.isSuccess()) {
            // Remote failures are passed on with their own error code and message; success returns
            // an empty success Result.
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        return ResultUtils.success();
    }



    @PostMapping("/modify")
    @ApiOperation("修改会员卡")
    @Login
    public Result modify(@Validated @RequestBody ModifyMbrConfigRequest modifyMbrConfigRequest) throws IllegalAccessException {
        LoginUser user = ThreadContext.get(ThreadContext.USER_KEY);
        Class modifyClazz = modifyMbrConfigRequest.getClass();

        Map<String, String> configMap = new HashMap<>(modifyClazz.getDeclaredFields().length);
        /**
         * 以反射方式获取请求参数配置信息
         */
        for (Field field : modifyClazz.getDeclaredFields()) {
            field.setAccessible(true);
            // Uses the same field-to-dbName mapping as save. The only differences are the command
            // type, the setConfigMap setter and an update time in place of a create time.
            configMap.put(MbrConfigEnum.get(field.getName()).dbName, field.get(modifyMbrConfigRequest).toString());
        }
        ModifyMbrConfigCommand modifyMbrConfigCommand = new ModifyMbrConfigCommand();
        modifyMbrConfigCommand.setConfigMap(configMap);
        modifyMbrConfigCommand.setMerchantId(user.getMerchantId());
        modifyMbrConfigCommand.setUpdateTime(new Date());

        Result result = mbrConfigServiceClient.update(modifyMbrConfigCommand);
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        return ResultUtils.success();
    }
}
