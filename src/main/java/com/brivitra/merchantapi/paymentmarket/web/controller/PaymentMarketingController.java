/*
 * Merchant endpoints for the post-payment marketing activity of the logged-in merchant, each
 * taking the merchant id from the login user in ThreadContext and delegating to
 * PaymentMarketingServiceClient. Reading copies the remote DTO into a response, adds the coupon
 * name through MbrCouponServiceClient when a coupon id is present, and then derives a status from
 * the force-close flag and the current time. Saving copies the request into a command and sets the
 * merchant id and gift flag. Ending first loads the merchant's own activity and forwards the id
 * only when it matches.
 */
package com.brivitra.merchantapi.paymentmarket.web.controller;

import com.brivitra.complexserver.paymentmarket.mvc.service.command.CreatePaymentMarketingCommand;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.merchantapi.base.BaseController;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.merchantapi.paymentmarket.feignclient.PaymentMarketingServiceClient;
import com.brivitra.merchantapi.paymentmarket.web.request.CreatePaymentMarketingRequest;
import com.brivitra.merchantapi.paymentmarket.web.response.PaymentMarketingResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
@RequestMapping("/mer/pay-mar")
@Api(value = "支付后营销", tags = "支付后营销")
public class PaymentMarketingController extends BaseController{

    private static final Logger log = LoggerFactory.getLogger(PaymentMarketingController.class);

    @Autowired
    private PaymentMarketingServiceClient paymentMarketingServiceClient;
    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;


    @GetMapping("/get")
    @ApiOperation("获取支付后营销活动详情")
    @Login
    public Result<PaymentMarketingResponse> get(){
        LoginUser user = ThreadContext.getLoginUser();
        // The lookup takes only the merchant id and yields a single activity DTO.
        Result<PaymentMarketingDTO> result = paymentMarketingServiceClient.get(user.getMerchantId());
        if(!result.isSuccess()){
            // A remote failure passes its error code and message through to the caller unchanged.
            return ResultUtils.error(result.getErrCode(),result.getErrMsg());
        }else{
            // Stays null when the merchant has no activity, so the call still succeeds, just with
            // empty data.
            PaymentMarketingResponse response = null;
            if(Objects.nonNull(result.getData())){
                PaymentMarketingDTO dto = result.getData();
                response = new PaymentMarketingResponse();
                // Copies same-named properties, including the start time that status() later reads
                // from the response object.
                BeanUtils.copyProperties(dto,response);
                if(Objects.nonNull(dto.getCouponId())) {
                    MbrCouponDTO couponDTO = getMbrCoupon(dto.getCouponId(), user.getMerchantId());
                    // A failed or empty coupon lookup leaves couponName unchanged and does not
                    // fail the request.
                    if (Objects.nonNull(couponDTO)){
                        response.setCouponName(couponDTO.getName());
                    }
                }

                // Must run after copyProperties, because status() reads the start time from the
                // response rather than from the DTO.
                status(dto,response);
            }

            return ResultUtils.success(response);
        }
    }

    @PostMapping("/save-modify")
    @ApiOperation("新增/修改支付后营销活动")
    @Login
    public Result save(@Validated @RequestBody CreatePaymentMarketingRequest request,BindingResult bindingResult){
        // When validBind reports failure, its failing Result is returned and nothing is sent to
        // the service.
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        CreatePaymentMarketingCommand command = new CreatePaymentMarketingCommand();
        BeanUtils.copyProperties(request,command);
        // Set after the bulk copy, so the logged-in merchant id replaces any value that came from
        // the request.
        command.setMerchantId(user.getMerchantId());
        // A coupon in the request marks the activity as giving a gift with giftCard = 1; without a
        // coupon, giftCard keeps whatever the copy or the command's default gives.
        if(request.getCouponId()!=null){
            command.setGiftCard(1);
        }

        Result<Void> result = paymentMarketingServiceClient.save(command);
        if(!result.isSuccess()){
            return ResultUtils.error(result.getErrCode(),result.getErrMsg());
        }
        return ResultUtils.success();
    }

    @PostMapping("/end-activity/{id}")
    @ApiOperation("结束支付后营销活动")
    @Login
    public  Result endActivity(@PathVariable Long id){
        LoginUser user = ThreadContext.getLoginUser();
        // Ownership check: the merchant's own activity is fetched, and a failed call yields null
        // data, which is rejected just like a different id. For example, if the merchant's
        // activity id is 7 and the path id is 9, the error is returned.
        PaymentMarketingDTO activity = paymentMarketingServiceClient.get(user.getMerchantId()).getData();
        if(activity == null || !Objects.equals(activity.getId(), id)){
            return ResultUtils.error("","不能结束其他商户的活动");
        }
        // The remote Result is returned as is.
        return  paymentMarketingServiceClient.endActivity(id);
    }

    /**
     * Looks up one coupon by id, scoped to the merchant. Returns null after logging when the
     * remote call fails; otherwise returns the data, which may itself be null.
     */
    private MbrCouponDTO getMbrCoupon(Long couponId,Long merchantId){
        MbrCouponDetailCondition detailCondition = new MbrCouponDetailCondition();
        detailCondition.setCouponId(couponId);
        detailCondition.setMerchantId(merchantId);
        Result<MbrCouponDTO> couponDTOResult = mbrCouponServiceClient.getDetail(detailCondition);
        if(!couponDTOResult.isSuccess()){
            log.error("获取卡券详情失败, error code={}, error message={}", couponDTOResult.getErrCode(), couponDTOResult.getErrMsg());
            return null;
        }
        return couponDTOResult.getData();
    }

    /**
     * When forceClose is 0, a current time strictly between start and end gives ACTIVITING, a time
     * before start gives NOT_START, and anything else gives OVER. Any nonzero forceClose gives
     * FORCE_CLOSED regardless of time. Example: with start 10:00 and end 12:00, now 11:00 gives
     * ACTIVITING and now 13:00 gives OVER.
     */
    private void status(PaymentMarketingDTO dto,PaymentMarketingResponse resp){
        Date now = new Date();
        if( 0 == dto.getForceClose()){
            if(now.after(resp.getStartTime())&&now.before(dto.getEndTime())){
                resp.setStatus(PaymentMarketingResponse.Status.ACTIVITING);
            }else if(now.before(dto.getStartTime())){
                resp.setStatus(PaymentMarketingResponse.Status.NOT_START);
            }else{
                resp.setStatus(PaymentMarketingResponse.Status.OVER);
            }
        }else{
            resp.setStatus(PaymentMarketingResponse.Status.FORCE_CLOSED);
        }

    }

}
