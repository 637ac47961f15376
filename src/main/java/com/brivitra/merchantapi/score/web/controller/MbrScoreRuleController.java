/*
 * Exposes merchant-facing endpoints to list, fetch, delete, create and modify points rules. Each
 * endpoint copies its request into a remote condition or command, stamps it with the logged-in
 * merchant's id from ThreadContext, and delegates to MbrScoreRuleServiceClient. The list and get
 * endpoints convert returned DTOs to response objects through getMbrScoreRule, which also converts
 * any attached SKU DTOs. The delete, save and modify endpoints pass the remote Result back
 * unchanged. Save and modify accept a BindingResult, so validation failures are reported through
 * validBind rather than stopping the request before the method runs.
 */
package com.brivitra.merchantapi.score.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreRuleCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.score.feignclient.MbrScoreRuleServiceClient;
import com.brivitra.merchantapi.score.web.request.CreateMbrScoreRuleRequest;
import com.brivitra.merchantapi.score.web.request.FindMbrScoreRuleRequest;
import com.brivitra.merchantapi.score.web.response.MbrScoreRuleHasSkuResponse;
import com.brivitra.merchantapi.score.web.response.MbrScoreRuleResponse;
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
 * <p>
 * 积分规则表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/score/score-rule")
@Api(tags = "积分规则管理")
public class MbrScoreRuleController extends BaseController {


    @Autowired
    private MbrScoreRuleServiceClient mbrScoreRuleServiceClient;

    /**
     * Lists rules matching the validated query parameters for the current merchant, converting
     * each DTO with getMbrScoreRule.
     */
    @GetMapping(value = "/find-score-rule-list")
    @ApiOperation(value = "查询积分规则列表")
    @Login
    public Result<List<MbrScoreRuleResponse>> findMbrScoreRuleList(@Validated FindMbrScoreRuleRequest findMbrScoreRuleRequest) {
        LoginUser user = ThreadContext.getLoginUser();
        FindMbrScoreRuleCondition findMbrScoreRuleCondition = new FindMbrScoreRuleCondition();
        BeanUtils.copyProperties(findMbrScoreRuleRequest,findMbrScoreRuleCondition);
        // Applied after the copy, so the session's merchant id overrides any merchant id carried
        // by the request.
        findMbrScoreRuleCondition.setMerchantId(user.getMerchantId());
        Result<List<MbrScoreRuleDTO>> mbrScoreRuleDTOS = mbrScoreRuleServiceClient.findMbrScoreRuleList(findMbrScoreRuleCondition);
        return ControllerUtils.generateResp(mbrScoreRuleDTOS, data -> {
            // The stream reads the list from the outer Result rather than from the lambda
            // argument, then converts each rule in order.
            return mbrScoreRuleDTOS.getData().stream().map(this::getMbrScoreRule).collect(Collectors.toList());
        });
    }

    /**
     * Uses the same query request as the list endpoint but expects a single rule, converted by the
     * same helper as list entries.
     */
    @GetMapping(value = "/get")
    @ApiOperation(value = "获取积分规则详情")
    @Login
    public Result<MbrScoreRuleResponse> get(@Validated FindMbrScoreRuleRequest findMbrScoreRuleRequest) {
        LoginUser user = ThreadContext.getLoginUser();
        FindMbrScoreRuleCondition findMbrScoreRuleCondition = new FindMbrScoreRuleCondition();
        BeanUtils.copyProperties(findMbrScoreRuleRequest,findMbrScoreRuleCondition);
        findMbrScoreRuleCondition.setMerchantId(user.getMerchantId());
        Result<MbrScoreRuleDTO> mbrScoreRuleDTOResult = mbrScoreRuleServiceClient.get(findMbrScoreRuleCondition);
        return ControllerUtils.generateResp(mbrScoreRuleDTOResult, this::getMbrScoreRule);
    }

    /**
     * Unlike the read endpoints, the delete request is read from a JSON body rather than from
     * query parameters.
     */
    @PostMapping(value = "/del")
    @ApiOperation(value = "删除积分规则")
    @Login
    public Result del(@Validated @RequestBody  FindMbrScoreRuleRequest findMbrScoreRuleRequest) {
        LoginUser user = ThreadContext.getLoginUser();
        FindMbrScoreRuleCondition findMbrScoreRuleCondition = new FindMbrScoreRuleCondition();
        BeanUtils.copyProperties(findMbrScoreRuleRequest,findMbrScoreRuleCondition);
        findMbrScoreRuleCondition.setMerchantId(user.getMerchantId());
        // The remote Result is returned as is, so success or error comes entirely from the rule
        // service.
        return mbrScoreRuleServiceClient.del(findMbrScoreRuleCondition);
    }



    /**
     * Creates a rule from a validated JSON body. Because the BindingResult parameter directly
     * follows it, validation errors arrive here instead of stopping the call before the method
     * runs.
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "新增积分规则")
    @Login
    public Result save(@Validated @RequestBody CreateMbrScoreRuleRequest createMbrScoreRuleRequest,BindingResult bindingResult) {
        // validBind is evaluated a second time to build the returned error, so the failed Result
        // is the one it produces for the same bindings.
        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        CreateMbrScoreRuleCommand createMbrScoreRuleCommand = new CreateMbrScoreRuleCommand();
        BeanUtils.copyProperties(createMbrScoreRuleRequest, createMbrScoreRuleCommand);
        // The command's merchant id is taken from the login, not from the body, so a rule is
        // created under the caller's merchant.
        createMbrScoreRuleCommand.setMerchantId(user.getMerchantId());
        return mbrScoreRuleServiceClient.save(createMbrScoreRuleCommand);
    }

    /**
     * Shares the request type, validation path and merchant stamping with save, and differs only
     * in calling the remote modify operation.
     */
    @PostMapping(value = "/modify")
    @ApiOperation(value = "修改积分规则")
    @Login
    public Result modify(@Validated @RequestBody CreateMbrScoreRuleRequest createMbrScoreRuleRequest,BindingResult bindingResult) {
        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        CreateMbrScoreRuleCommand createMbrScoreRuleCommand = new CreateMbrScoreRuleCommand();
        BeanUtils.copyProperties(createMbrScoreRuleRequest, createMbrScoreRuleCommand);
        createMbrScoreRuleCommand.setMerchantId(user.getMerchantId());
        return mbrScoreRuleServiceClient.modify(createMbrScoreRuleCommand);
    }

    /**
     * Shallow-copies a rule DTO's same-named properties into a response and converts its SKU list
     * element by element.
     */
    private MbrScoreRuleResponse getMbrScoreRule(MbrScoreRuleDTO rule) {
        MbrScoreRuleResponse mbrScoreRuleResponse = new MbrScoreRuleResponse();
        BeanUtils.copyProperties(rule,mbrScoreRuleResponse);

        // When the DTO has no SKU list, setSkuResponses is never called and the response keeps its
        // own default for that field.
        if (rule.getSkuDTOS() != null) {
            List<MbrScoreRuleHasSkuResponse> skuResponses = rule.getSkuDTOS().stream().map(
                    skuDTO -> {
                        MbrScoreRuleHasSkuResponse mbrScoreRuleHasSkuResponse = new MbrScoreRuleHasSkuResponse();
                        // Each SKU response is a fresh object filled by property copy, so the
                        // response list matches the DTO list in length and order.
                        BeanUtils.copyProperties(skuDTO, mbrScoreRuleHasSkuResponse);
                        return mbrScoreRuleHasSkuResponse;
                    }
            ).collect(Collectors.toList());
            mbrScoreRuleResponse.setSkuResponses(skuResponses);
        }
        return mbrScoreRuleResponse;
    }


}
