/*
 * Serves merchant-facing HTTP endpoints for a member's stored-value records by forwarding each
 * request to the mbr-server stored-value service through MbrStoredServiceClient. Each endpoint
 * builds the remote call's input, invokes the client and passes the returned Result to
 * ControllerUtils.generateResp. It also passes a mapping function that converts the remote DTOs
 * into this API's response types. The list endpoint copies filter and paging fields one at a time.
 * Both converters copy properties by name, so a field only carries over when its name and type
 * match on both sides.
 */
package com.brivitra.merchantapi.stored.web.controller;

import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrCardAccountCountDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.stored.feignclient.MbrStoredServiceClient;
import com.brivitra.merchantapi.stored.web.request.MbrStoredFlowRequest;
import com.brivitra.merchantapi.stored.web.response.MbrCardAccountCountResponse;
import com.brivitra.merchantapi.stored.web.response.MbrStoredListResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 商户 -- 会员充值信息
 */
@RestController
@RequestMapping("/mer/stored-list")
@Api(tags = "储值列表")
public class MbrStoredFlowController {

    @Autowired
    private MbrStoredServiceClient mbrStoredServiceClient;

    @GetMapping("/query-list")
    @ApiOperation(value = "会员储值列表")
    public Result<PageResponse<MbrStoredListResponse>> queryList(@Validated MbrStoredFlowRequest request) {
        // The remote query is built field by field rather than copied from the request, so a new
        // filter added to the request reaches mbr-server only if it is also set here.
        MbrStoredFlowCondition condition = new MbrStoredFlowCondition();
        condition.setBeginTime(request.getBeginTime());
        condition.setMemberId(request.getMemberId());
        condition.setTradeType(request.getTradeType());
        condition.setEndTime(request.getEndTime());
        condition.setCardId(request.getCardId());
        condition.setPageNO(request.getPageNO());
        condition.setPageSize(request.getPageSize());
        Result<PageResponse<MbrStoredFlowListDTO>> response = mbrStoredServiceClient.queryList(condition);
        // The mapping lambda receives the remote page payload r, and ControllerUtils.generateResp
        // does the wrapping of the converted page back into a Result.
        return ControllerUtils.generateResp(response, r -> {
            // Each DTO on the page becomes a new response object in the same order, so an empty
            // items list yields an empty page.
            List<MbrStoredListResponse> responses = r.getItems().stream().map(res -> {
                MbrStoredListResponse storedListResponse = new MbrStoredListResponse();
                // Copies readable DTO properties onto same-named writable response properties of
                // assignable type; properties with no match keep their default values.
                BeanUtils.copyProperties(res, storedListResponse);
                return storedListResponse;
            }).collect(Collectors.toList());
            // The total is passed through unchanged from the remote page, alongside the converted
            // items.
            return new PageResponse<>(r.getTotal(), responses);
        });
    }

    @GetMapping("/find-stored-count/{cardId}")
    @ApiOperation(value = "会员储值列表统计，储值余额和储值总额")
    public Result<MbrCardAccountCountResponse> findStoredCount(@PathVariable Long cardId) {
        // The cardId from the URL path is forwarded as is to the remote account count.
        Result<MbrCardAccountCountDTO> dto = mbrStoredServiceClient.countCardAccount(cardId);
        return ControllerUtils.generateResp(dto, d -> {
            MbrCardAccountCountResponse response = new MbrCardAccountCountResponse();
            // Only same-named properties carry over, so a DTO field that is renamed on the server
            // side would be left unset here without any error.
            BeanUtils.copyProperties(d, response);
            return response;
        });
    }
}
