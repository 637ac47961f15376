/*
 * Exposes the logged-in merchant's card-spec operations over HTTP by forwarding them to two Feign
 * clients. The list endpoint builds a query from the merchant fields of the thread-bound login
 * user. It then maps each returned spec DTO, with its nested SKU DTOs, into response objects by
 * property copy. The switch endpoint validates the request body, stamps the caller's merchant id
 * onto a command and returns the remote result unchanged.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecHasMerCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrCardSpecHasMerServiceClient;
import com.brivitra.merchantapi.mbr.feignclient.MbrCardSpecServiceClient;
import com.brivitra.merchantapi.mbr.web.request.ModifyMbrCardSpecHasMerRequest;
import com.brivitra.merchantapi.mbr.web.response.MbrCardSpecResponse;
import com.brivitra.merchantapi.pro.web.response.GasProSkuResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 卡种接口
 */
@RestController
@RequestMapping("/mbr/mbr-card-spec")
@Api(tags = "加油卡卡种管理")
public class MbrCardSpecController extends BaseController {

    /**
     * Remote source of the card-spec list read by find.
     */
    @Autowired
    private MbrCardSpecServiceClient mbrCardSpecServiceClient;
    /**
     * Remote service that stores per-merchant card-spec switches; only modify uses it.
     */
    @Autowired
    private MbrCardSpecHasMerServiceClient mbrCardSpecHasMerServiceClient;

    @GetMapping("/find-card-spec")
    @ApiOperation("查询卡种列表(不分页)")
    @Login
    public Result<List<MbrCardSpecResponse>> find(){
        // Merchant id and number come from the login context and never from the request, so a
        // caller can only list specs for its own merchant.
        LoginUser loginUser = ThreadContext.getLoginUser();
        MbrCardSpecCondition mbrCardSpecCondition = new MbrCardSpecCondition();
        mbrCardSpecCondition.setMerchantId(loginUser.getMerchantId());
        mbrCardSpecCondition.setMerNum(loginUser.getMerNum());
        Result<List<MbrCardSpecDTO>>  listResult = mbrCardSpecServiceClient.findMbrCardSpec(mbrCardSpecCondition);
        // The mapper does not use its argument e and reads listResult.getData() directly; each
        // spec DTO becomes one MbrCardSpecResponse, in the same order.
        return ControllerUtils.generateResp(listResult,e->{
           return listResult.getData().stream().map(dto->{
               List<GasProSkuResponse> gasProSkuResponses = new ArrayList<>();
               // A null or empty SKU list leaves an empty list on the response rather than null.
               if(dto.getProSkuDTOS()!= null && !dto.getProSkuDTOS().isEmpty()){
                   gasProSkuResponses = dto.getProSkuDTOS().stream().map(x->{
                       GasProSkuResponse gasProSkuResponse = new GasProSkuResponse();
                       BeanUtils.copyProperties(x,gasProSkuResponse);
                       return gasProSkuResponse;
                   }).collect(Collectors.toList());
               }
                MbrCardSpecResponse mbrCardSpecResponse = new MbrCardSpecResponse();
                BeanUtils.copyProperties(dto,mbrCardSpecResponse);
                // This is set after copyProperties, so the converted SKU list replaces whatever
                // the bean copy left in that property.
                mbrCardSpecResponse.setProSkuResponses(gasProSkuResponses);
                return mbrCardSpecResponse;
           }).collect(Collectors.toList());
        });
    }


    @PostMapping("/modify-mer-card-spec-switch")
    @ApiOperation("商户卡种开关设置")
    @Login
    public Result modify(@Validated @RequestBody ModifyMbrCardSpecHasMerRequest modifyMbrCardSpecHasMerRequest,
                         BindingResult bindingResult){
        // validBind is called twice, once to test for success and once to build the error result
        // that is returned.
        if(!validBind(bindingResult).isSuccess()) return validBind(bindingResult);
        LoginUser loginUser = ThreadContext.getLoginUser();
        ModifyMbrCardSpecHasMerCommand modifyMbrCardSpecHasMerCommand = new ModifyMbrCardSpecHasMerCommand();
        modifyMbrCardSpecHasMerCommand.setMerchantId(loginUser.getMerchantId());
        modifyMbrCardSpecHasMerCommand.setId(modifyMbrCardSpecHasMerRequest.getId());
        // The raw enable value from the request is converted to EnableEnum here. The record id
        // comes from the request, while the merchant id always comes from the login user.
        modifyMbrCardSpecHasMerCommand.setEnable(EnableEnum.get(modifyMbrCardSpecHasMerRequest.getEnable()));
        return mbrCardSpecHasMerServiceClient.modifyMerCardSpecSwitch(modifyMbrCardSpecHasMerCommand);
    }
}
