/*
 * Merchant endpoints for managing score-mall exchange activities: listing, detail, delete, early
 * end, create, edit and inventory change. Every handler takes the login user from ThreadContext
 * and delegates to mbr-server through MbrScoreExchangeFeignClient. The detail, delete, early-end
 * and inventory handlers fetch the activity first and return an error if it belongs to another
 * merchant. Write handlers that take a BindingResult return the inherited validBind result when it
 * is not a success. Some field names differ between requests and commands (goodsName/name,
 * desc/description), so those fields are set by hand after the bean copy.
 */
package com.brivitra.merchantapi.score.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.command.CreateMbrScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.command.ModifyInventoryCommand;
import com.brivitra.mbrserver.api.score.mvc.service.command.ScoreInventoryEnum;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.score.feignclient.MbrScoreExchangeFeignClient;
import com.brivitra.merchantapi.score.web.request.CreateMbrScoreExchangeRequest;
import com.brivitra.merchantapi.score.web.request.ModifyInventoryRequest;
import com.brivitra.merchantapi.score.web.request.QueryMbrScoreExchangeRequest;
import com.brivitra.merchantapi.score.web.response.MbrScoreExchangeResponse;
import com.brivitra.merchantapi.score.web.response.MbrScoreExchangeaDetailResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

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

/**
 * <p>
 * 积分兑换关联表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/score/score-exchange")
@Api(tags = "积分商城管理")
public class MbrScoreExchangeController extends BaseController {

    /**
     * Single remote client for all exchange-activity operations in this controller.
     */
    @Autowired
    private MbrScoreExchangeFeignClient mbrScoreExchangeFeignClient;

    /**
     * Lists the caller's activities page by page. The merchant filter is always taken from the
     * session, never from the request.
     */
    @GetMapping("/query-score-exchange-list")
    @ApiOperation("查询积分商城活动列表")
    @Login
    public Result<PageResponse<MbrScoreExchangeResponse>> QueryMbrScoreExchangeList(@Validated QueryMbrScoreExchangeRequest queryMbrScoreExchangeRequest) {
        LoginUser user = ThreadContext.getLoginUser();
        MbrScoreExchangeCondition mbrScoreExchangeCondition = new MbrScoreExchangeCondition();
        BeanUtils.copyProperties(queryMbrScoreExchangeRequest, mbrScoreExchangeCondition);
        // This is set after the bean copy, so the session's merchant overrides any same-named
        // property that was copied from the request.
        mbrScoreExchangeCondition.setMerchantId(user.getMerchantId());
        // The request calls the name filter goodsName while the condition calls it name, so
        // copyProperties cannot carry it over and it is set here.
        mbrScoreExchangeCondition.setName(queryMbrScoreExchangeRequest.getGoodsName());
        Result<PageResponse<MbrScoreExchangeDTO>> dtos = mbrScoreExchangeFeignClient.queryMbrScoreExchangeList(mbrScoreExchangeCondition);

        return ControllerUtils.generateResp(dtos, e -> {
            // A page with zero total is returned with a null item list rather than an empty one.
            // For example, total 0 gives PageResponse(0, null), while total 3 gives the mapped
            // rows of the server's items.
            if (e.getTotal() > 0) {
                List<MbrScoreExchangeResponse> list = e.getItems().stream().map(x -> {
                    MbrScoreExchangeResponse mbrScoreExchangeResponse = new MbrScoreExchangeResponse();
                    BeanUtils.copyProperties(x, mbrScoreExchangeResponse);
                    return mbrScoreExchangeResponse;
                }).collect(Collectors.toList());
                return new PageResponse(e.getTotal(), list);
            } else {
                return new PageResponse(e.getTotal(), null);
            }
        });
    }

    /**
     * Returns one activity's detail, or an error result when the activity belongs to another
     * merchant.
     */
    @GetMapping("/get/{id}")
    @ApiOperation("获取积分商城活动详情")
    @Login
    public Result<MbrScoreExchangeaDetailResponse> get(@ApiParam(value = "积分商城活动ID", example = "1", required = true) @PathVariable Long id) {
        // A null id returns an error result at once, without calling the server.
        if (id == null) {
            return ResultUtils.error("", "参数不可为空");
        }
        LoginUser user = ThreadContext.getLoginUser();
        Result<MbrScoreExchangeDetailDTO> dtos = mbrScoreExchangeFeignClient.get(id);
        // The ownership check reads the fetched data before any mapping. When the data is null the
        // check is skipped, and the Result is handed to generateResp as it was fetched.
        if (dtos.getData() != null && !Objects.equals(dtos.getData().getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的积分商城活动");
        }
        return ControllerUtils.generateResp(dtos, e -> {
            MbrScoreExchangeaDetailResponse mbrScoreExchangeaDetailResponse = new MbrScoreExchangeaDetailResponse();
            BeanUtils.copyProperties(e, mbrScoreExchangeaDetailResponse);
            // The DTO's description and the response's desc differ in name, so the bean copy
            // misses this field and it is set explicitly.
            mbrScoreExchangeaDetailResponse.setDesc(e.getDescription());
            return mbrScoreExchangeaDetailResponse;
        });

    }

    /**
     * Deletes an activity after the null-id guard and the same fetch-and-compare merchant check.
     * The server's Result is returned directly.
     */
    @PostMapping("/del/{id}")
    @ApiOperation("删除积分商城活动")
    @Login
    public Result del(@ApiParam(value = "积分商城活动ID", example = "1", required = true) @PathVariable Long id) {
        if (id == null) {
            return ResultUtils.error("", "参数不可为空");
        }
        LoginUser user = ThreadContext.getLoginUser();
        // The activity is fetched only to read its owning merchant. A missing activity skips the
        // check, and the delete request is still sent.
        MbrScoreExchangeDetailDTO exchange = mbrScoreExchangeFeignClient.get(id).getData();
        if (exchange != null && !Objects.equals(exchange.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能删除其他商户的积分商城活动");
        }

        return mbrScoreExchangeFeignClient.del(id);
    }

    /**
     * Ends an activity early, guarded by the same null-id and merchant checks as del.
     */
    @PostMapping("/early-end/{id}")
    @ApiOperation("提前结束积分商城活动")
    @Login
    public Result earlyEnd(@PathVariable @ApiParam(value = "积分商城活动ID", example = "1", required = true) Long id) {
        if (id == null) {
            return ResultUtils.error("", "参数不可为空");
        }
        LoginUser user = ThreadContext.getLoginUser();
        MbrScoreExchangeDetailDTO exchange = mbrScoreExchangeFeignClient.get(id).getData();
        if (exchange != null && !Objects.equals(exchange.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能结束其他商户的积分商城活动");
        }
        return mbrScoreExchangeFeignClient.earlyEnd(id);
    }

    /**
     * Creates an activity from the validated body. The merchant ID and merNum are filled in from
     * the login user after the copy, so they override any copied values.
     */
    @PostMapping("/save")
    @ApiOperation("新增积分商城活动信息")
    @Login
    public Result save(@Validated @RequestBody CreateMbrScoreExchangeRequest createMbrScoreExchangeRequest, BindingResult bindingResult) {

        // validBind is called twice: once to test for success, and again to produce the Result
        // that is returned.
        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        CreateMbrScoreExchangeCommand createMbrScoreExchangeCommand = new CreateMbrScoreExchangeCommand();
        BeanUtils.copyProperties(createMbrScoreExchangeRequest, createMbrScoreExchangeCommand);
        // The request's desc maps to the command's description, which copyProperties does not
        // match by name.
        createMbrScoreExchangeCommand.setDescription(createMbrScoreExchangeRequest.getDesc());
        createMbrScoreExchangeCommand.setMerchantId(user.getMerchantId());
        createMbrScoreExchangeCommand.setMerNum(user.getMerNum());

        return mbrScoreExchangeFeignClient.save(createMbrScoreExchangeCommand);
    }

    /**
     * Edits an activity using the same request type as save. merNum comes from the login user, and
     * description is mapped from desc.
     */
    @PostMapping("/modify")
    @ApiOperation("修改积分商城活动信息")
    @Login
    public Result modify(@Validated @RequestBody CreateMbrScoreExchangeRequest createMbrScoreExchangeRequest, BindingResult bindingResult) {

        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        CreateMbrScoreExchangeCommand createMbrScoreExchangeCommand = new CreateMbrScoreExchangeCommand();
        BeanUtils.copyProperties(createMbrScoreExchangeRequest, createMbrScoreExchangeCommand);
        createMbrScoreExchangeCommand.setDescription(createMbrScoreExchangeRequest.getDesc());
        createMbrScoreExchangeCommand.setMerNum(loginUser.getMerNum());

        return mbrScoreExchangeFeignClient.modify(createMbrScoreExchangeCommand);
    }

    /**
     * Changes an activity's inventory. The activity named by the request's id is fetched first and
     * rejected if it belongs to another merchant.
     */
    @PostMapping("/modify-inventory")
    @ApiOperation("修改积分商城活动库存")
    @Login
    public Result modifyInventory(@Validated @RequestBody ModifyInventoryRequest modifyInventoryRequest, BindingResult bindingResult) {

        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        MbrScoreExchangeDetailDTO exchange = mbrScoreExchangeFeignClient.get(modifyInventoryRequest.getId()).getData();
        if (exchange != null && !Objects.equals(exchange.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能修改其他商户的积分商城活动");
        }
        ModifyInventoryCommand modifyInventoryCommand = new ModifyInventoryCommand();
        BeanUtils.copyProperties(modifyInventoryRequest, modifyInventoryCommand);
        // The request's type code is converted with ScoreInventoryEnum.get and set explicitly
        // after the bean copy. The other matching fields, such as id, arrive through
        // copyProperties.
        modifyInventoryCommand.setInScoreInventoryEnum(ScoreInventoryEnum.get(modifyInventoryRequest.getType()));

        return mbrScoreExchangeFeignClient.modifyInventory(modifyInventoryCommand);
    }


}
