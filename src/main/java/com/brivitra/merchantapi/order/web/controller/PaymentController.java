/*
 * Handles the payment round trip for orders: the browser's return after payment, the payment
 * provider's server-to-server notification, and merchant-initiated refunds. The sync callback
 * looks up the order by number and redirects the browser to a consumer-side page under the
 * configured domain, choosing the page by order type. The async callback validates the request,
 * accepts only a status that converts to a paid state, forwards the payment data to the payment
 * service and answers with a plain text body. Refund first confirms the logged-in user's password
 * through the user service, then sends a refund command tagged with that user's merchant, staff
 * and user ids.
 */
package com.brivitra.merchantapi.order.web.controller;

import com.alibaba.fastjson.JSON;
import com.brivitra.complexserver.common.UnipayOrderStatusEnum;
import com.brivitra.complexserver.order.mvc.service.command.RefundCommand;
import com.brivitra.complexserver.order.mvc.service.command.UnipayAsyncCallbackCommand;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.annotation.SignatureVerification;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.feignclient.UserServiceClient;
import com.brivitra.merchantapi.order.feignclient.OrderServiceClient;
import com.brivitra.merchantapi.order.feignclient.PaymentServiceClient;
import com.brivitra.merchantapi.order.web.request.RefundRequest;
import com.brivitra.merchantapi.order.web.request.UnipayAsyncCallbackRequest;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.CheckUserPwdCommand;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.RedirectView;
import org.springframework.web.util.UriComponentsBuilder;

import springfox.documentation.annotations.ApiIgnore;

@RequestMapping("/mer/order/payment")
@RestController
@Api(tags = "支付管理接口")
public class PaymentController {

    private static final Logger log = LoggerFactory.getLogger(PaymentController.class);

    /**
     * These texts are the bodies of replies to the provider's notification. The HTTP status is 200
     * in every case, so only the body tells the caller whether the notification was accepted.
     */
    private static String success = "success";
    private static String failure = "failure";

    @Autowired
    private OrderServiceClient orderServiceClient;
    @Autowired
    private PaymentServiceClient paymentServiceClient;
    /**
     * Base address of the consumer front end, read from domain.c. Both redirect targets are built
     * by appending a hash route to it.
     */
    @Value("${domain.c:''}")
    private String consumerDomain;
    @Autowired
    private UserServiceClient userServiceClient;

    /**
     * 支付后同步回调，重定向到充值成功页或支付成功页
     */
    @ApiOperation("支付后同步回调接口")
    @GetMapping("/sync-callback/{orderNumber}")
    public RedirectView syncCallback(@PathVariable String orderNumber){
        // This handler has no @Login, because it is reached by a browser redirect and identifies
        // the order only by the path's order number. Both branches below replace this initial URL.
        RedirectView view = new RedirectView("http://www.baidu.com");
        Result<OrderDTO> result = orderServiceClient.getByOrderNumber(orderNumber);
        OrderDTO orderDTO = ResultUtils.extractData(result);
        // Recharge orders go to the recharge success page with only the order id, joined by plain
        // concatenation. Every other order type goes to the payment success page.
        if (OrderTypeEnum.RECHARGE.value == orderDTO.getType()){
            view.setUrl(consumerDomain+"/#/app/recharge/success?orderId="+orderDTO.getId());
        } else {
            // buildAndExpand fills each {placeholder} by position, so the argument order must
            // match the order in the template. encode() then escapes the expanded values; for
            // example, a space becomes %20.
            String uriString = UriComponentsBuilder.fromUriString(consumerDomain+"/#/app/payment/pay_success?id={id}&orderNumber={orderNumber}&status={status}&orderAmount={orderAmount}&realPayAmount={realPayAmount}&discountAmount={discountAmount}&payEntry={payEntry}&merchantId={merchantId}&mbrId={mbrId}")
                    .buildAndExpand(orderDTO.getId(),orderDTO.getOrderNumber(),orderDTO.getStatus(),orderDTO.getAmount(),orderDTO.getRealPayAmount(),orderDTO.getDiscountAmount(),
                            orderDTO.getPayEntry(),orderDTO.getMerchantId(),orderDTO.getMbrId()).encode().toUriString();
            view.setUrl(uriString);
        }
        return view;
    }

    /**
     * unipay支付结果异步回调接口
     */
    @ApiOperation("unipay支付后异步回调接口")
    @PostMapping("/async-callback/unipay")
    public ResponseEntity<String> unipayAsyncCallback(@SignatureVerification(type = SignatureVerification.Type.UNIPAY)@Validated @RequestBody UnipayAsyncCallbackRequest request, BindingResult bindingResult){
        // The raw request is logged in full before any check. Validation errors, an unknown status
        // and any non-paid status all return failure without calling the payment service.
        log.info("进入>>>unipay支付后异步回调接口,数据:{}", JSON.toJSONString(request));
        if (bindingResult.hasErrors()) {
            return ResponseEntity.ok(failure);
        }
        // of returns null for an unrecognised status, and that case is answered with failure
        // before convert() is reached.
        UnipayOrderStatusEnum unipayStatus = UnipayOrderStatusEnum.of(request.getStatus());
        if (unipayStatus == null) {
            return ResponseEntity.ok(failure);
        }
        OrderStatusEnum status = unipayStatus.convert();
        if (!OrderStatusEnum.PAY_SUCCESS.equals(status)) {
            log.info("非支付成功状态的异步回调,内容:{}", JSON.toJSONString(request));
            return ResponseEntity.ok(failure);
        }
        // The callback fields are copied one to one. The command carries the provider's raw status
        // value, not the converted OrderStatusEnum.
        UnipayAsyncCallbackCommand command = UnipayAsyncCallbackCommand.builder()
                .status(request.getStatus())
                .payEntry(request.getPayEntry())
                .payTime(request.getPayTime())
                .outOrderNumber(request.getOutOrderNumber())
                .transactionNumber(request.getTransactionNumber())
                .transactionFee(request.getTransactionFee())
                .discountFee(request.getDiscountFee())
                .paidInFee(request.getPaidInFee())
                .realPayFee(request.getRealPayFee())
                .build();
        // Any exception from the remote call, or from expectIs when it rejects the result, is
        // logged and turned into failure, so the provider gets a text reply instead of an error
        // response.
        try {
            Result<Boolean> result = paymentServiceClient.asyncPayCallback(command);
            ResultUtils.expectIs(result, Boolean.TRUE);
        }catch (Exception e) {
            log.error("支付异步回调异常!",e);
            return ResponseEntity.ok(failure);
        }

        return ResponseEntity.ok(success);
    }

    @PostMapping("/refund")
    @ApiOperation(value = "退款接口")
    @Login
    public Result refund(@Validated @RequestBody RefundRequest request, @ApiIgnore BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first validation message is returned, with an empty error code.
            return ResultUtils.error("",bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        // The operator ids come from the login user, not the request, so the refund command always
        // names the caller.
        Long merchantId = loginUser.getMerchantId();
        Long staffId = loginUser.getStaffId();
        Long userId = loginUser.getUserId();
        CheckUserPwdCommand checkUserPwdCommand = new CheckUserPwdCommand();
        checkUserPwdCommand.setUserId(userId);
        checkUserPwdCommand.setPwd(request.getPassword());
        Result<Boolean> booleanResult = userServiceClient.checkPwd(checkUserPwdCommand);
        // The refund command is built only after expectIs accepts the password check result as
        // true.
        ResultUtils.expectIs(booleanResult,true);
        RefundCommand command = RefundCommand.builder()
                .orderNumber(request.getOrderNumber())
                .amount(request.getAmount())
                .merchantId(merchantId)
                .opStaffId(staffId)
                .opUserId(userId)
                .build();
        // The payment service's Result is returned unchanged, including its error code and message
        // on failure.
        return paymentServiceClient.refund(command);
    }
}
