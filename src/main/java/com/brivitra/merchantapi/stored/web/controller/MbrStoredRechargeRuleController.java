/*
 * Exposes merchant-facing HTTP endpoints to list, read, create, modify, delete, recommend, and
 * enable or disable stored-value recharge rules, each backed by a remote client call. Every
 * handler follows the same order: validate the bound request, read the logged-in user from
 * ThreadContext, copy the request into a service command or condition with
 * BeanUtils.copyProperties, stamp the user's merchant ID onto it, and call
 * MbrStoredRuleServiceClient. Read handlers map the returned DTOs to response objects, while write
 * handlers return the client's Result unchanged.
 */
package com.brivitra.merchantapi.stored.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.dream.common.enums.TopRecommandEnum;
import com.brivitra.mbrserver.api.stored.mvc.service.command.CreateMbrStoreRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.command.DelMbrStoredRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.command.ModifyMbrStoreRechargeRuleCommannd;
import com.brivitra.mbrserver.api.stored.mvc.service.command.SwitchMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.command.TopMbrStoredRechargeRuleCommand;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.GetMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.QueryMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.stored.feignclient.MbrStoredRuleServiceClient;
import com.brivitra.merchantapi.stored.web.request.CreateMbrStoreRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.request.DelMbrStoredRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.request.GetMbrStoredRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.request.ModifyMbrStoreRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.request.QueryMbrStoredRechargeRuleListRequest;
import com.brivitra.merchantapi.stored.web.request.SwithMbrStoredRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.request.TopMbrStoredRechargeRuleRequest;
import com.brivitra.merchantapi.stored.web.response.MbrStoredRechargeRuleResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
 * Description:储值规则管理
 **/
@RestController
@RequestMapping("/stored/recharge-rule")
@Api(tags="储值规则管理")
public class MbrStoredRechargeRuleController extends BaseController {

    /**
     * The remote client is shared by every handler; all rule data comes from it and goes to it,
     * and this controller keeps no rule state of its own.
     */
    @Autowired
    private MbrStoredRuleServiceClient mbrStoredRuleServiceClient;

    /**
     * This handler takes query parameters with no BindingResult, so a validation failure is not
     * turned into a Result here; Spring raises a bind exception before the method body runs.
     */
    @GetMapping("/query-stored-recharge-rule-list")
    @ApiOperation(value = "查询储值规则列表")
    @Login
    public Result<PageResponse<MbrStoredRechargeRuleResponse>> queryMbrStoredRechargeRuleList(@Validated QueryMbrStoredRechargeRuleListRequest queryMbrStoredRechargeRuleListRequest){
        LoginUser user = ThreadContext.getLoginUser();
        QueryMbrStoredRechargeRuleCondition queryMbrStoredRechargeRuleCondition = new QueryMbrStoredRechargeRuleCondition();
        BeanUtils.copyProperties(queryMbrStoredRechargeRuleListRequest,queryMbrStoredRechargeRuleCondition);
        // The merchant ID is set after the property copy, so it always comes from the login and
        // overwrites any same-named value copied from the request, which scopes the query to the
        // caller's merchant.
        queryMbrStoredRechargeRuleCondition.setMerchantId(user.getMerchantId());
        Result<PageResponse<MbrStoredRechargeRuleDTO>> dtos = mbrStoredRuleServiceClient.queryMbrStoredRechargeRuleList(queryMbrStoredRechargeRuleCondition);
        // The lambda converts the DTO page into a response page by copying each item's same-named
        // properties into a new MbrStoredRechargeRuleResponse.
        return ControllerUtils.generateResp(dtos, e->{
            // A null item list stays null rather than becoming an empty list, and the total is
            // passed through in both branches; for example, a page with total 0 and no items
            // yields PageResponse(0, null).
            if(e.getItems()!=null){
                List<MbrStoredRechargeRuleResponse> list = e.getItems().stream().map(x->{
                    MbrStoredRechargeRuleResponse   mbrStoredRechargeRuleResponse = new MbrStoredRechargeRuleResponse();
                    BeanUtils.copyProperties(x,mbrStoredRechargeRuleResponse);
                    return mbrStoredRechargeRuleResponse;
                }).collect(Collectors.toList());
                return new PageResponse(e.getTotal(),list);
            }
            return new PageResponse(e.getTotal(),null);
        });
    }

    @GetMapping("/get")
    @ApiOperation(value = "获取储值规则详情")
    @Login
    public Result<MbrStoredRechargeRuleResponse> get(@Validated GetMbrStoredRechargeRuleRequest getMbrStoredRechargeRuleRequest, BindingResult bindingResult){
        // validBind is evaluated once to test for binding errors and again to build the returned
        // failure; the later handlers repeat this guard, so no remote call is made with a request
        // that failed validation.
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        GetMbrStoredRechargeRuleCondition getMbrStoredRechargeRuleCondition = new GetMbrStoredRechargeRuleCondition();
        BeanUtils.copyProperties(getMbrStoredRechargeRuleRequest,getMbrStoredRechargeRuleCondition);
        // The merchant ID from the login limits the lookup to the caller's own rules, while the
        // remaining identifying fields come from the copied request.
        getMbrStoredRechargeRuleCondition.setMerchantId(user.getMerchantId());
        Result<MbrStoredRechargeRuleDTO> dtoResult = mbrStoredRuleServiceClient.get(getMbrStoredRechargeRuleCondition);
        // The single DTO is mapped to a response by copying same-named properties, so DTO fields
        // with no matching response property are dropped.
        return ControllerUtils.generateResp(dtoResult, e->{
            MbrStoredRechargeRuleResponse mbrStoredRechargeRuleResponse = new MbrStoredRechargeRuleResponse();
            BeanUtils.copyProperties(e,mbrStoredRechargeRuleResponse);
            return mbrStoredRechargeRuleResponse;
        });
    }

    @PostMapping("/del")
    @ApiOperation(value = "删除储值规则")
    @Login
    public Result del(@Validated @RequestBody DelMbrStoredRechargeRuleRequest delMbrStoredRechargeRuleRequest, BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        DelMbrStoredRechargeRuleCommand delMbrStoredRechargeRuleCommand = new DelMbrStoredRechargeRuleCommand();
        BeanUtils.copyProperties(delMbrStoredRechargeRuleRequest,delMbrStoredRechargeRuleCommand);
        delMbrStoredRechargeRuleCommand.setMerchantId(user.getMerchantId());
        // The client's Result is returned as it is, so success or error codes from the rule
        // service reach the caller unchanged.
        return mbrStoredRuleServiceClient.del(delMbrStoredRechargeRuleCommand);
    }

    @PostMapping("/top_recommended")
    @ApiOperation(value = "储值规则设为推荐接口")
    @Login
    public Result topRecommended(@Validated @RequestBody TopMbrStoredRechargeRuleRequest topMbrStoredRechargeRuleRequest, BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        TopMbrStoredRechargeRuleCommand topMbrStoredRechargeRuleCommand = new TopMbrStoredRechargeRuleCommand();
        BeanUtils.copyProperties(topMbrStoredRechargeRuleRequest,topMbrStoredRechargeRuleCommand);
        topMbrStoredRechargeRuleCommand.setMerchantId(user.getMerchantId());
        // BeanUtils.copyProperties copies only properties whose types are assignable, so the
        // request's Integer code is not carried into the enum-typed field; it is converted with
        // TopRecommandEnum.get and set explicitly after the copy.
        topMbrStoredRechargeRuleCommand.setTopRecommended(TopRecommandEnum.get(topMbrStoredRechargeRuleRequest.getTopRecommended()));
        return mbrStoredRuleServiceClient.topRecommended(topMbrStoredRechargeRuleCommand);
    }

    @PostMapping("/enable")
    @ApiOperation(value = "储值规则启用/停用")
    @Login
    public Result enable(@Validated @RequestBody SwithMbrStoredRechargeRuleRequest swithMbrStoredRechargeRuleRequest, BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        SwitchMbrStoredRechargeRuleCondition switchMbrStoredRechargeRuleCondition = new SwitchMbrStoredRechargeRuleCondition();
        BeanUtils.copyProperties(swithMbrStoredRechargeRuleRequest,switchMbrStoredRechargeRuleCondition);
        switchMbrStoredRechargeRuleCondition.setMerchantId(user.getMerchantId());
        // The enable flag gets the same conversion: the request's Integer code is mapped to
        // EnableEnum here because the condition holds the enum type.
        switchMbrStoredRechargeRuleCondition.setEnable(EnableEnum.get(swithMbrStoredRechargeRuleRequest.getEnable()));
        return mbrStoredRuleServiceClient.enable(switchMbrStoredRechargeRuleCondition);
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增储值规则")
    @Login
    public Result save(@Validated @RequestBody CreateMbrStoreRechargeRuleRequest createMbrStoreRechargeRuleRequest,BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        CreateMbrStoreRechargeRuleCommand command = new CreateMbrStoreRechargeRuleCommand();
        BeanUtils.copyProperties(createMbrStoreRechargeRuleRequest,command);
        command.setMerchantId(user.getMerchantId());
        // The command's enum property is named enableEnum, so the copy cannot fill it from the
        // request's enable field, and it is set here from EnableEnum.get. Other request fields
        // such as amount, giftType and giftContent reach the command only where it has matching
        // names and types.
        command.setEnableEnum(EnableEnum.get(createMbrStoreRechargeRuleRequest.getEnable()));
        return mbrStoredRuleServiceClient.save(command);
    }

    @PostMapping("/modify")
    @ApiOperation(value = "修改储值规则")
    @Login
    public Result modify(@Validated @RequestBody ModifyMbrStoreRechargeRuleRequest modifyMbrStoreRechargeRuleRequest, BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        ModifyMbrStoreRechargeRuleCommannd command = new ModifyMbrStoreRechargeRuleCommannd();
        BeanUtils.copyProperties(modifyMbrStoreRechargeRuleRequest,command);
        command.setMerchantId(user.getMerchantId());
        // This mirrors save: the merchant comes from the login, the enable code is converted to
        // EnableEnum, and the command then goes to the client's modify call.
        command.setEnableEnum(EnableEnum.get(modifyMbrStoreRechargeRuleRequest.getEnable()));
        return mbrStoredRuleServiceClient.modify(command);
    }
}
