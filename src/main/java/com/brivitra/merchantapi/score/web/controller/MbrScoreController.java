/*
 * Merchant-facing endpoints for member scores: a score summary, a paged score list and manual
 * score adjustment. Each handler reads the logged-in user from ThreadContext and forwards the work
 * to mbr-server through MbrScoreServiceClient. The two read endpoints first load the member
 * through MbrServiceClient and return an error when that member belongs to another merchant.
 * Server DTOs are turned into response types by copying properties inside the mapper passed to
 * ControllerUtils.generateResp.
 */
package com.brivitra.merchantapi.score.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.score.mvc.service.command.HandModifyScoreCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreListCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreAmountDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreListDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrServiceClient;
import com.brivitra.merchantapi.score.feignclient.MbrScoreServiceClient;
import com.brivitra.merchantapi.score.web.request.HandModifyScoreRequest;
import com.brivitra.merchantapi.score.web.request.MbrScoreListRequest;
import com.brivitra.merchantapi.score.web.response.MbrScoreCountResponse;
import com.brivitra.merchantapi.score.web.response.MbrScoreListResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/mbr-score")
@Api(value = "会员积分列表",tags = "会员积分列表")
public class MbrScoreController {

    /**
     * Remote score service that every handler in this controller sends its work to.
     */
    @Autowired
    private MbrScoreServiceClient mbrScoreServiceClient;

    /**
     * Used only to load a member, so that the member's merchant can be compared with the caller's.
     */
    @Autowired
    private MbrServiceClient mbrServiceClient;

    /**
     * Returns the score totals of one member. The member is looked up first, and if it exists
     * under a different merchant, an error result is returned before any score call is made.
     */
    @GetMapping("/score/count/{memberId}")
    @ApiOperation("会员积分统计")
    @Login
    public Result<MbrScoreCountResponse> scoreCount(@PathVariable Long memberId){
        LoginUser user = ThreadContext.getLoginUser();
        Mbr member = mbrServiceClient.getById(memberId).getData();
        // Objects.equals compares the two merchant IDs without failing on null. When the lookup
        // returns no member, the check is skipped and the score query still runs.
        if (member != null && !Objects.equals(member.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的会员积分");
        }
        Result<MbrScoreAmountDTO> mbrScoreAmountDTOResult = mbrScoreServiceClient.findMbrScoreCount(memberId);
        // The mapper creates a new response and copies each DTO property whose name and type
        // match.
        return ControllerUtils.generateResp(mbrScoreAmountDTOResult,dto->{
            MbrScoreCountResponse response = new MbrScoreCountResponse();
            BeanUtils.copyProperties(dto,response);
            return response;
        });
    }

    /**
     * Returns one page of a member's score list. The request is bound from query parameters, and
     * its memberId drives the same owner check as in scoreCount.
     */
    @GetMapping("/query-score/list")
    @ApiOperation("会员积分列表")
    @Login
    public Result queryScoreList(MbrScoreListRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        Mbr member = mbrServiceClient.getById(request.getMemberId()).getData();
        if (member != null && !Objects.equals(member.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的会员积分");
        }
        MbrScoreListCondition condition = new MbrScoreListCondition();
        // Only properties whose names and types match on both the request and the condition are
        // copied. Any others keep the condition's defaults.
        BeanUtils.copyProperties(request,condition);
        Result<PageResponse<MbrScoreListDTO>> mbrDtos = mbrScoreServiceClient.queryMbrScoreList(condition);
        return ControllerUtils.generateResp(mbrDtos,dto->{
            // Each server item is copied into a new response row, and the server's total is passed
            // through unchanged, so the page count stays the one mbr-server computed.
            List<MbrScoreListResponse> list = dto.getItems().stream().map(s -> {
                MbrScoreListResponse msl = new MbrScoreListResponse();
                BeanUtils.copyProperties(s, msl);
                return msl;
            }).collect(Collectors.toList());

            return new PageResponse(dto.getTotal(),list);
        });
    }

    /**
     * Adjusts a member's score by hand. The validated body supplies the member, score and tag. The
     * merchant ID and user ID are taken from the login session, not from the request.
     */
    @PostMapping("/hand-modify")
    @ApiOperation("手动修改积分")
    @Login
    public Result handModify(@RequestBody @Validated HandModifyScoreRequest request){

        LoginUser user = ThreadContext.getLoginUser();
        HandModifyScoreCommand command = new HandModifyScoreCommand();
        command.setMemberId(request.getMemberId());
        command.setMerchantId(user.getMerchantId());
        command.setScore(request.getScore());
        command.setTag(request.getTag());
        command.setUserId(user.getUserId());
        // The remote Result is returned as it is, with no mapping.
        return mbrScoreServiceClient.handModify(command);
    }
}
