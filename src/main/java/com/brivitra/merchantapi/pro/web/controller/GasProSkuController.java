/*
 * Oil SKU endpoints for the logged-in merchant: listing, detail, delete, save or modify, and a
 * per-category SKU listing. Each one builds a condition or command scoped by the merchant number
 * or id from the login user and calls GasProSkuServiceClient. Detail and delete first load the SKU
 * and refuse it when it belongs to another merchant. Delete then removes the SKU's links through
 * the coupon and score-rule clients, in that order.
 */
package com.brivitra.merchantapi.pro.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.coupon.feignclient.CouponHasSkuServiceClient;
import com.brivitra.merchantapi.pro.web.feignclient.GasProSkuServiceClient;
import com.brivitra.merchantapi.pro.web.request.CreateGasProSkuRequest;
import com.brivitra.merchantapi.pro.web.request.GasProSkuRequest;
import com.brivitra.merchantapi.pro.web.response.GasProSkuResponse;
import com.brivitra.merchantapi.pro.web.response.ProCategoryResponse;
import com.brivitra.merchantapi.pro.web.response.ProCategorySkuResponse;
import com.brivitra.merchantapi.score.feignclient.MbrScoreRuleHasSkuServiceClient;
import com.brivitra.merchantserver.api.pro.mvc.service.command.CreateGasProSkuCommand;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategorySkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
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

@RestController
@RequestMapping("/pro/gas-pro-sku")
@Api(tags = "加油站油品管理")
public class GasProSkuController extends BaseController {

    @Autowired
    private GasProSkuServiceClient gasProSkuServiceClient;
    @Autowired
    private CouponHasSkuServiceClient couponHasSkuServiceClient;
    @Autowired
    private MbrScoreRuleHasSkuServiceClient mbrScoreRuleHasSkuServiceClient;

    @GetMapping("/find-gas-pro-sku")
    @ApiOperation(value = "查询商户所有油品列表")
    @Login
    public Result<List<GasProSkuResponse>> findGasProSku(GasProSkuRequest gasProSkuRequest, BindingResult bindingResult){
        if (!validBind(bindingResult).isSuccess()) {
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        GasProSkuCondition gasProSkuCondition = new GasProSkuCondition();
        BeanUtils.copyProperties(gasProSkuRequest,gasProSkuCondition);
        // Both merchant fields are set after copyProperties, so values from the login user replace
        // anything the request carried.
        gasProSkuCondition.setMerchantId(user.getMerchantId());
        gasProSkuCondition.setMerNum(user.getMerNum());
        Result<List<GasProSkuDTO>> listResult = gasProSkuServiceClient.findGasProSku(gasProSkuCondition);
        return ControllerUtils.generateResp(listResult,e ->{
            // 将dto转换为所需的response
            return listResult.getData().stream().map(dto ->{
                GasProSkuResponse gasProSkuResponse = new GasProSkuResponse();
                BeanUtils.copyProperties(dto,gasProSkuResponse);
                return gasProSkuResponse;
            }).collect(Collectors.toList());
        });
    }

    @GetMapping("/get/{id}")
    @ApiOperation(value = "获取油品详情")
    @Login
    public Result<GasProSkuResponse> get(@PathVariable @ApiParam(name = "油品ID",required = true)Long id){
        LoginUser user = ThreadContext.getLoginUser();
        Result<GasProSkuDTO> gasProSkuDTOResult = gasProSkuServiceClient.get(id);
        GasProSkuDTO gasProSkuDTO = gasProSkuDTOResult.getData();
        // A SKU of another merchant is refused. A null DTO skips this check and goes straight to
        // generateResp.
        if (gasProSkuDTO != null && !Objects.equals(gasProSkuDTO.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的油品");
        }
        return ControllerUtils.generateResp(gasProSkuDTOResult,e ->{
            GasProSkuResponse gasProSkuResponse = new GasProSkuResponse();
            // Here the mapper uses its argument, the SKU DTO, as the copy source.
            BeanUtils.copyProperties(e,gasProSkuResponse);
            return  gasProSkuResponse;
        });
    }

    @PostMapping("/del/{id}")
    @ApiOperation(value = "删除油品")
    @Login
    public Result del(@PathVariable @ApiParam(name = "油品ID",required = true)Long id){
        LoginUser user = ThreadContext.getLoginUser();
        // Same ownership check as in get, run before any deletion.
        GasProSkuDTO gasProSkuDTO = gasProSkuServiceClient.get(id).getData();
        if (gasProSkuDTO != null && !Objects.equals(gasProSkuDTO.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能删除其他商户的油品");
        }
        // The steps run in sequence: delete the SKU, then its coupon links, then its score-rule
        // links. The first failing Result is returned and stops the rest, and earlier steps are
        // not undone.
        Result result = gasProSkuServiceClient.del(id);
        if (!result.isSuccess()) {
            return result;
        }
        // A single-element list holding the deleted id is shared by both link-removal calls.
        List<Long> skuIds=Arrays.asList(id);
        Result couponResult = couponHasSkuServiceClient.delBySkuIds(skuIds);
        if (!couponResult.isSuccess()) {
            return couponResult;
        }
        return mbrScoreRuleHasSkuServiceClient.delBySkuIds(skuIds);
    }

    @PostMapping("/save-modify")
    @ApiOperation(value = "新增/修改油品")
    @Login
    public Result save(@Validated @RequestBody CreateGasProSkuRequest createGasProSkuRequest, BindingResult bindingResult){
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        CreateGasProSkuCommand createGasProSkuCommand = new CreateGasProSkuCommand();
        BeanUtils.copyProperties(createGasProSkuRequest,createGasProSkuCommand);
        // Only the merchant number is taken from the login user, set after the copy so it
        // overrides the request. The service decides between creating and modifying a SKU.
        createGasProSkuCommand.setMerNum(loginUser.getMerNum());
        return gasProSkuServiceClient.saveModify(createGasProSkuCommand);
    }

    @GetMapping("/find-pro-category/list/{proCategoryId}")
    @ApiOperation(value = "商户下商品分类list")
    @Login
    public Result<List<ProCategoryResponse>> findProCategoryList(@PathVariable @ApiParam(value = "需要加载的商品分类",required = true)Long proCategoryId){
        LoginUser user = ThreadContext.getLoginUser();
        ProCategoryCondition condition = new ProCategoryCondition();
        condition.setMerNum(user.getMerNum());
        condition.setProCategoryId(proCategoryId);
        // The condition combines the merchant number with the category id taken from the path.
        Result<List<ProCategoryDTO>> proCategoryDTOResult = gasProSkuServiceClient.findProCategoryList(condition);
        return ControllerUtils.generateResp(proCategoryDTOResult,pro ->{
            List<ProCategoryResponse> responseList = new ArrayList<>();
            // Every category gets one response, even when it has no SKUs, in which case its list
            // is empty.
            for(ProCategoryDTO proCategoryDTO:pro){
                ProCategoryResponse response = new ProCategoryResponse();
                response.setCategoryName(proCategoryDTO.getCategoryName());
                List<ProCategorySkuResponse> proCategorySkuResponses = new ArrayList<>();
                if(proCategoryDTO.getGoodsIdNames().size() > 0){
                    for(ProCategorySkuDTO proCategorySkuDTO : proCategoryDTO.getGoodsIdNames()){
                        // Null SKU entries are skipped. For example, goodsIdNames [A, null, B]
                        // yields two SKU responses, A and B, each carrying only the SKU id and
                        // name.
                        if(null != proCategorySkuDTO){
                            ProCategorySkuResponse skuResponse = new ProCategorySkuResponse();
                            skuResponse.setSkuId(proCategorySkuDTO.getSkuId());
                            skuResponse.setSkuName(proCategorySkuDTO.getSkuName());
                            proCategorySkuResponses.add(skuResponse);
                        }
                    }
                }
                response.setGoodsIdNames(proCategorySkuResponses);
                responseList.add(response);
            }
            return responseList;
        });
    }
}
