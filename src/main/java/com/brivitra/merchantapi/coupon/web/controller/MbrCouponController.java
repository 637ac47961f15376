/*
 * Serves merchant coupon management under /mer/coupon: create, paged list, inventory and status
 * changes, copy, detail by number or id, edit, and a share link for a QR code. Every handler reads
 * the logged-in user from ThreadContext and stamps its merchant id onto the command or condition
 * before calling MbrCouponServiceClient. save and modify take a second step only after the main
 * call succeeds. They parse the comma-separated SKU id string and send the resulting links through
 * CouponHasSkuServiceClient. qrcode makes no remote call and builds its URL from the configured
 * consumer domain.
 */
package com.brivitra.merchantapi.coupon.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyCouponDetailCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.ModifyMbrCouponCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.CouponHasSkuCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.coupon.feignclient.CouponHasSkuServiceClient;
import com.brivitra.merchantapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.merchantapi.coupon.web.request.CopyCouponRequest;
import com.brivitra.merchantapi.coupon.web.request.CreateCouponRequest;
import com.brivitra.merchantapi.coupon.web.request.FindCouponListRequest;
import com.brivitra.merchantapi.coupon.web.request.ModifyCouponRequest;
import com.brivitra.merchantapi.coupon.web.request.ModiyCouponInventoryRequest;
import com.brivitra.merchantapi.coupon.web.response.MbrCouponDetailResponse;
import com.brivitra.merchantapi.coupon.web.response.MbrCouponResponse;
import com.brivitra.merchantapi.coupon.web.response.QRCodeCouponResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/coupon")
@Api(value = "卡券接口", tags = "卡券接口")
public class MbrCouponController {
    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;
    @Autowired
    private CouponHasSkuServiceClient couponHasSkuServiceClient;
    /**
     * Read from the domain.c property, defaulting to an empty string when unset. In that case the
     * QR link starts with the path alone.
     */
    @Value("${domain.c:}")
    private String consumerDomain;

    @PostMapping("/save")
    @ApiOperation("保存会员卡券")
    @Login
    public Result<MbrCouponResponse> save(@Validated @RequestBody CreateCouponRequest createCouponRequest){
        // The merchant id is set after copyProperties, so the logged-in merchant replaces any
        // same-named value copied from the request.
        LoginUser user = ThreadContext.get(ThreadContext.USER_KEY);
        MbrCouponSaveCommand condition = new MbrCouponSaveCommand();
        BeanUtils.copyProperties(createCouponRequest, condition);
        condition.setMerchantId(user.getMerchantId());
        Result<MbrCouponDTO> mbrCouponDTO = this.mbrCouponServiceClient.save(condition);
        // A failed save returns its error before any SKU links are written, so links are only
        // attempted for a coupon that was created.
        if(!mbrCouponDTO.isSuccess()){
            return ResultUtils.error(mbrCouponDTO.getErrCode(), mbrCouponDTO.getErrMsg());
        }
        MbrCouponDTO dto = mbrCouponDTO.getData();
        // The SKU string is split on commas, blank pieces are dropped and the rest are trimmed, so
        // "12, 34,,56" gives [12, 34, 56]. A non-numeric piece throws NumberFormatException after
        // the coupon has already been saved.
        if(createCouponRequest.getProductSkuId() != null){
            CouponHasSkuCondition couponHasSkuCondition = new CouponHasSkuCondition();
            List<Long> skuIds = new ArrayList<>();
            for (String skuId:createCouponRequest.getProductSkuId().split(",")) {
                if (StringUtils.isNotBlank(skuId)) {
                    skuIds.add(Long.valueOf(skuId.trim()));
                }
            }
            couponHasSkuCondition.setSkuId(skuIds);
            // Links use the id of the newly saved coupon, taken from the returned DTO.
            couponHasSkuCondition.setCouponId(dto.getId());
            // The Result of the link save is not inspected, so the response reflects only the
            // coupon save.
            this.couponHasSkuServiceClient.save(couponHasSkuCondition);
        }
        MbrCouponResponse response = new MbrCouponResponse();
        // The response is copied from the saved coupon DTO, not from the request.
        BeanUtils.copyProperties(mbrCouponDTO.getData(), response);
        return ResultUtils.success(response);
    }

    @GetMapping("/find/list")
    @ApiOperation("卡券营销-卡券列表")
    @Login
    public Result<PageResponse<MbrCouponResponse>> findList(FindCouponListRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        MbrCouponListCondition condition = new MbrCouponListCondition();
        condition.setMerchantId(user.getMerchantId());
        condition.setName(request.getName());
        condition.setStatus(request.getStatus());
        // Page size and page number are passed through as given, with no defaults or bounds
        // applied here.
        condition.setPageSize(request.getPageSize());
        condition.setPageNO(request.getPageNO());
        Result<PageResponse<MbrCouponDTO>> pageResponseResult = this.mbrCouponServiceClient.findCouponList(condition);
        return ControllerUtils.generateResp(pageResponseResult, page ->{
            // Items are converted one to one and wrapped in a new PageResponse that keeps the
            // remote total.
            List<MbrCouponResponse> mbrCouponResponseList = page.getItems().stream()
                    .map(p -> {
                        MbrCouponResponse response = new MbrCouponResponse();
                        BeanUtils.copyProperties(p, response);
                        return response;
                    }).collect(Collectors.toList());
            return new PageResponse<MbrCouponResponse>(page.getTotal(),mbrCouponResponseList);
        });

    }

    @PostMapping("/modify/coupon-inventory")
    @ApiOperation("修改卡券相关（提前结束，删除卡券，修改库存）")
    @Login
    public Result modifyCouponInventory(@RequestBody @Validated ModiyCouponInventoryRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        ModifyMbrCouponCommand couponCommand = new ModifyMbrCouponCommand();
        BeanUtils.copyProperties(request,couponCommand);
        couponCommand.setMerchantId(user.getMerchantId());
        // The update's Result is not inspected, so this endpoint returns success whatever the
        // remote outcome.
        this.mbrCouponServiceClient.update(couponCommand);
        return ResultUtils.success();
    }

    @PostMapping("/modify/copy-coupon")
    @ApiOperation("复制卡券")
    @Login
    public Result copyCoupon(@RequestBody CopyCouponRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        MbrCouponDetailCondition condition = new MbrCouponDetailCondition();
        condition.setMerchantId(user.getMerchantId());
        condition.setCouponId(request.getCouponId());
        // The detail lookup is scoped to the logged-in merchant. A remote error or a null coupon
        // returns an error before any copy is requested.
        Result<MbrCouponDTO> detail = this.mbrCouponServiceClient.getDetail(condition);
        if(!detail.isSuccess()){
            return ResultUtils.error(detail.getErrCode(), detail.getErrMsg());
        }
        if(detail.getData() == null){
            return ResultUtils.error("", "卡券不存在");
        }
        // Only the coupon id is passed to copyCoupon, and its Result is not inspected.
        this.mbrCouponServiceClient.copyCoupon(request.getCouponId());
        return ResultUtils.success();
    }

    @GetMapping("/find/detail/{couponNumber}")
    @ApiOperation("卡券详情")
    @Login
    public Result<MbrCouponDetailResponse> findDetail(@PathVariable  @ApiParam(value = "卡券编号", required = true) String couponNumber){
        // Looks the coupon up by coupon number. findDetailById below does the same with the
        // numeric id.
        MbrCouponDetailCondition condition = new MbrCouponDetailCondition();
        LoginUser user = ThreadContext.getLoginUser();
        condition.setMerchantId(user.getMerchantId());
        condition.setCouponNumber(couponNumber);
        Result<MbrCouponDTO> result = this.mbrCouponServiceClient.getDetail(condition);
        return ControllerUtils.generateResp(result, r -> {
            MbrCouponDetailResponse response = new MbrCouponDetailResponse();
            BeanUtils.copyProperties(r, response);
            return response;
        });
    }

    @GetMapping("/find-detail/{couponId}")
    @ApiOperation("卡券详情 id查询")
    @Login
    public Result<MbrCouponDetailResponse> findDetailById(@PathVariable  @ApiParam(value = "卡券编号", required = true) Long couponId){
        // Looks the coupon up by numeric id under the logged-in merchant's scope.
        MbrCouponDetailCondition condition = new MbrCouponDetailCondition();
        LoginUser user = ThreadContext.getLoginUser();
        condition.setMerchantId(user.getMerchantId());
        condition.setCouponId(couponId);
        Result<MbrCouponDTO> result = this.mbrCouponServiceClient.getDetail(condition);
        return ControllerUtils.generateResp(result, r -> {
            MbrCouponDetailResponse response = new MbrCouponDetailResponse();
            BeanUtils.copyProperties(r, response);
            return response;
        });
    }

    @PostMapping("/modify")
    @ApiOperation("修改卡券")
    @Login
    public Result<MbrCouponResponse> modify(@RequestBody ModifyCouponRequest modifyCouponRequest){
        LoginUser user = ThreadContext.getLoginUser();
        ModifyCouponDetailCommand couponDetailCommand = new ModifyCouponDetailCommand();
        BeanUtils.copyProperties(modifyCouponRequest, couponDetailCommand);
        couponDetailCommand.setMerchantId(user.getMerchantId());
        // A failed edit returns its error before the SKU links are touched.
        Result<MbrCouponDTO> r = this.mbrCouponServiceClient.modifyDetail(couponDetailCommand);
        if(!r.isSuccess()){
            return ResultUtils.error(r.getErrCode(), r.getErrMsg());
        }
        // Parses the SKU string the same way as save: split on commas, skip blanks, trim. It then
        // replaces the links through update rather than save.
        if(modifyCouponRequest.getProductSkuId() != null){
            CouponHasSkuCondition couponHasSkuCondition = new CouponHasSkuCondition();
            List<Long> skuIds = new ArrayList<>();
            for (String skuId:modifyCouponRequest.getProductSkuId().split(",")) {
                if (StringUtils.isNotBlank(skuId)) {
                    skuIds.add(Long.valueOf(skuId.trim()));
                }
            }
            couponHasSkuCondition.setSkuId(skuIds);
            // The coupon id comes from the request, because the edit targets an existing coupon.
            couponHasSkuCondition.setCouponId(modifyCouponRequest.getId());
            this.couponHasSkuServiceClient.update(couponHasSkuCondition);
        }
        // The edited coupon DTO from the remote call is what gets copied into the response.
        return ControllerUtils.generateResp(r, coupon ->{
            MbrCouponResponse response = new MbrCouponResponse();
            BeanUtils.copyProperties(coupon, response);
            return response;
        } );
    }

    @GetMapping("/qrcode-coupon/{couponNumber}")
    @ApiOperation("推广二维码显示")
    @Login
    public Result<QRCodeCouponResponse> qrcode(@PathVariable @ApiParam("卡券编号") Long couponNumber){
        LoginUser user = ThreadContext.getLoginUser();
        // The URL is the consumer domain, then a fixed share path, then the coupon number and
        // merchant id as query parameters. For domain D, coupon 5 and merchant 7 this gives
        // "D/#/app/share/share_coupon?couponNumber=5&merchantId=7".
        StringBuilder path = new StringBuilder();
        String url = path.append(consumerDomain)
                .append("/#/app/share/share_coupon?")
                .append("couponNumber=").append(couponNumber).append("&merchantId=").append(user.getMerchantId()).toString();

        QRCodeCouponResponse response = new QRCodeCouponResponse();
        response.setUrl(url);
        return ResultUtils.success(response);
    }
}
