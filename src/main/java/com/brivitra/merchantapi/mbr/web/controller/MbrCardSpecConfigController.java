/*
 * REST endpoints under /mbr/mbr-card-spec-config read and change the settings of one card type,
 * such as points and stored-value rules, for the logged-in merchant through
 * MbrCardSpecConfigServiceClient. The read pairs the merchant id with the card type id from the
 * path and converts the returned DTO into the response. The write checks binding errors first. It
 * then reflects over the request, collects its set values into a map keyed by
 * MbrCardSpecConfigEnum, and sends that map with the card type id.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.utils.ReflectionUtil;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.MbrCardSpecConfigEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrCardSpecConfigServiceClient;
import com.brivitra.merchantapi.mbr.web.request.ModifyMbrCardSpecConfigRequest;
import com.brivitra.merchantapi.mbr.web.response.MbrCardSpecConfigResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/mbr-card-spec-config")
@Api(tags = "加油卡卡种配置管理")
public class MbrCardSpecConfigController extends BaseController {

    @Autowired
    private MbrCardSpecConfigServiceClient mbrCardSpecConfigServiceClient;



    @GetMapping("/getCardSpecConfig/{id}")
    @ApiOperation("查询卡种配置，如积分规则(充值余额消费是否积分开关)/储值规则(任意金额配置开关)")
    @Login
    public Result<MbrCardSpecConfigResponse> getCardSpecConfig(@PathVariable(name = "id")
                                           @ApiParam(
                                                   name = "卡种ID",
                                                   example = "1",
                                                   required = true)Long id) {
        LoginUser user = ThreadContext.getLoginUser();

        GetMbrCardSpecConfigCondition getMbrCardSpecConfigCondition = new GetMbrCardSpecConfigCondition();
        // The merchant id from the login user is sent alongside the card type id taken from the
        // path.
        getMbrCardSpecConfigCondition.setMerchantId(user.getMerchantId());
        getMbrCardSpecConfigCondition.setCardSpecId(id);

        Result<MbrCardSpecConfigDTO> dtoResult = mbrCardSpecConfigServiceClient
                .getCardSpecConfig(getMbrCardSpecConfigCondition);
        // The DTO is copied into the response by matching property names.
        return ControllerUtils.generateResp(dtoResult, e -> {
            MbrCardSpecConfigResponse mbrCardSpecConfigResponse = new MbrCardSpecConfigResponse();
            BeanUtils.copyProperties(e, mbrCardSpecConfigResponse);
            return mbrCardSpecConfigResponse;
        });
    }


    @PostMapping("/modify")
    @ApiOperation("卡种配置，如积分规则(充值余额消费是否积分开关)/储值规则(任意金额配置开关)/处置规则(储值说明)")
    @Login
    public Result modify(@Validated @RequestBody ModifyMbrCardSpecConfigRequest modifyMbrCardSpecConfigRequest,
                         BindingResult bindingResult) {

        // validBind from BaseController turns Spring's validation result into a Result. A failed
        // one is returned as the response, and no remote call is made.
        if (!(validBind(bindingResult).isSuccess())) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        // The request's field names come back as StringBuilders, so each is compared and looked up
        // through toString().
        List<StringBuilder> list = ReflectionUtil.getFields(modifyMbrCardSpecConfigRequest);
        // ConcurrentHashMap rejects null keys and values, so only non-null pairs may reach put.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>(10);
        list.forEach(x -> {
            // cardSpecId is skipped because it travels in the command on its own. Fields whose
            // value is blank or missing add no entry.
            if (!"cardSpecId".equals(x.toString()) && StringUtils.isNotBlank(ReflectionUtil
                    .getFieldValue(modifyMbrCardSpecConfigRequest, x.toString()))) {
                MbrCardSpecConfigEnum mbrCardSpecConfigEnum = MbrCardSpecConfigEnum.getByField(x.toString());
                String value = ReflectionUtil.getFieldValue(modifyMbrCardSpecConfigRequest, x.toString());
                // Fields with no enum entry are dropped, as is a value equal to the text "null".
                // For example, a request with cardSpecId 1 and one mapped field set to "1", with
                // the rest unset, yields a map of exactly one entry.
                if (mbrCardSpecConfigEnum != null && (!"null".equals(value))) {
                    map.put(mbrCardSpecConfigEnum.key, value);
                }
            }
        });
        ModifyMbrCardSpecConfigCommand modifyMbrCardSpecConfigCommand = new ModifyMbrCardSpecConfigCommand();
        modifyMbrCardSpecConfigCommand.setMerchantId(user.getMerchantId());
        modifyMbrCardSpecConfigCommand.setCardSpecId(modifyMbrCardSpecConfigRequest.getCardSpecId());
        modifyMbrCardSpecConfigCommand.setConfigMap(map);

        // The remote Result is returned as is, errors included.
        return mbrCardSpecConfigServiceClient.modifyMbrCardSpecConfig(modifyMbrCardSpecConfigCommand);
    }

}
