/*
 * Serves merchant endpoints for payment QR codes, scoped to the logged-in merchant read from
 * ThreadContext, plus a signed open endpoint that cancels a code by merchant number and two
 * endpoints without @Login that turn a scanned code into its landing URL. Listing, reading,
 * adding, modifying and cancelling turn requests into conditions or commands for the QR code
 * service and copy DTO fields into responses. Modify and cancel compare the stored code's merchant
 * id with the caller's before acting. Landing URLs are built per code and browser and cached in
 * Redis for one day. Modifying or cancelling a code deletes its cache entries for every browser,
 * so the next scan rebuilds them.
 */
package com.brivitra.merchantapi.qrcode.web.controller;

import com.brivitra.complexserver.qrcode.mvc.service.command.DeleteQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.ModifyQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.SaveQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.condition.FindQrcodeCondition;
import com.brivitra.complexserver.qrcode.mvc.service.dto.QrcodeDTO;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.BrowserEnum;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.feignclient.StaffServiceClient;
import com.brivitra.merchantapi.qrcode.feignclient.MerServiceClient;
import com.brivitra.merchantapi.qrcode.feignclient.QrcodeServiceClient;
import com.brivitra.merchantapi.qrcode.feignclient.WxMpServiceClient;
import com.brivitra.merchantapi.qrcode.feignclient.WxOpenMpServiceClient;
import com.brivitra.merchantapi.qrcode.web.request.AddQrcodeRequest;
import com.brivitra.merchantapi.qrcode.web.request.CancelQrcodeRequest;
import com.brivitra.merchantapi.qrcode.web.request.ModifyQrcodeRequest;
import com.brivitra.merchantapi.qrcode.web.request.QueryQrcodeRequest;
import com.brivitra.merchantapi.qrcode.web.response.QrcodeResponse;
import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;
import com.brivitra.microservice.common.SignatureUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.RedirectView;
import org.springframework.web.util.UriUtils;

@RequestMapping("/mer/qrcode")
@RestController
@Api(tags = "支付二维码")
public class QrcodeController {
    @Autowired
    private QrcodeServiceClient qrcodeServiceClient;
    @Autowired
    private MerServiceClient merServiceClient;
    @Autowired
    private StaffServiceClient staffServiceClient;
    @Autowired
    private WxOpenMpServiceClient wxMbrOauthServiceClient;
    @Autowired
    private WxMpServiceClient wxOauthInfoServiceClient;
    @Autowired
    private UrlComponent urlComponent;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Prefix of the Redis key; MerRedisConst.keys joins it with the code and the browser name, so
     * each code has one cached URL per BrowserEnum value.
     */
    private final String cache_key= "qrcode_authurl";

    /**
     * Key passed to SignatureUtils.verifySign when checking requests to the cancel-for-unipay
     * endpoint.
     */
    private final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * The merchant id comes from the login context, not the request, so the list covers only the
     * caller's codes; the name filter and staff id are passed through as given.
     */
    @GetMapping("/query-list")
    @ApiOperation(value = "查询二维码列表")
    @Login
    public Result<List<QrcodeResponse>> queryList(QueryQrcodeRequest request){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        FindQrcodeCondition condition = new FindQrcodeCondition();
        condition.setMerchantId(merchantId);
        condition.setNameFilter(request.getQrcodeNameFilter());
        condition.setStaffId(request.getStaffId());
        Result<List<QrcodeDTO>> qrcodeDTOSResult = qrcodeServiceClient.findByCondition(condition);
        return ControllerUtils.generateResp(qrcodeDTOSResult,qrcodeDTOS -> {
            List<QrcodeResponse> qrcodeResponses = new ArrayList<>();
            // BeanUtils copies properties by matching name and type, so a response field with no
            // matching DTO property stays unset.
            qrcodeDTOS.stream().forEach(qrcodeDTO -> {
               QrcodeResponse qrcodeResponse = new QrcodeResponse();
               BeanUtils.copyProperties(qrcodeDTO,qrcodeResponse);
               qrcodeResponses.add(qrcodeResponse);
            });
            return qrcodeResponses;
        });
    }

    /**
     * Ownership is checked only when the service returned a code; otherwise the service result
     * goes to generateResp unchanged, so the service's own outcome reaches the caller.
     */
    @GetMapping("/get/{qrcodeId}")
    @ApiOperation(value = "查询二维码信息")
    @Login
    public Result<QrcodeResponse> get(@PathVariable Long qrcodeId){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        Result<QrcodeDTO> qrcodeDTOResult = qrcodeServiceClient.get(qrcodeId);
        QrcodeDTO existQrcodeDTO = ResultUtils.extractData(qrcodeDTOResult,false);
        if (existQrcodeDTO != null && !Objects.equals(existQrcodeDTO.getMerchantId(), merchantId)) {
            return ResultUtils.error("", "不能查询其他商户的二维码");
        }
        return ControllerUtils.generateResp(qrcodeDTOResult,qrcodeDTO -> {
            QrcodeResponse qrcodeResponse = new QrcodeResponse();
            BeanUtils.copyProperties(qrcodeDTO,qrcodeResponse);
            return qrcodeResponse;
        });
    }

    /**
     * setMerchantId runs after copyProperties, so the login merchant id is the one sent to the
     * service, whatever was copied from the request.
     */
    @PostMapping("/add")
    @ApiOperation(value = "添加二维码")
    @Login
    public Result add(@RequestBody AddQrcodeRequest request){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        SaveQrcodeCommand command = new SaveQrcodeCommand();
        BeanUtils.copyProperties(request,command);
        command.setMerchantId(merchantId);
        return qrcodeServiceClient.save(command);
    }

    /**
     * The stored code is loaded first, so a missing id or another merchant's code is rejected
     * before anything changes; the stored code string, not the request, decides which cache
     * entries are cleared.
     */
    @PostMapping("/modify")
    @ApiOperation(value = "修改二维码")
    @Login
    public Result modify(@RequestBody ModifyQrcodeRequest request){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        Result<QrcodeDTO> qrcodeDTOResult = qrcodeServiceClient.get(request.getId());
        QrcodeDTO qrcodeDTO = ResultUtils.extractData(qrcodeDTOResult,false);
        if (qrcodeDTO == null) {
            return ResultUtils.error("", "二维码不存在");
        }

        if (!Objects.equals(qrcodeDTO.getMerchantId(), merchantId)) {
            return ResultUtils.error("", "不能修改其他商户的二维码");
        }
        ModifyQrcodeCommand command = new ModifyQrcodeCommand();
        BeanUtils.copyProperties(request,command);
        command.setMerchantId(merchantId);
        // The cache is cleared before the service call, so the next scan of this code rebuilds its
        // URL from whatever the service then holds.
        clearUrlCache(qrcodeDTO.getCode());
        return qrcodeServiceClient.modify(command);
    }

    /**
     * Unlike modify, a lookup that finds nothing is not rejected: the ownership check and cache
     * clear are skipped and the delete command is still sent with the caller's merchant id,
     * leaving the outcome to the service.
     */
    @PostMapping("/cancel/{qrcodeId}")
    @ApiOperation(value = "注销二维码")
    @Login
    public Result cancel(@PathVariable Long qrcodeId){
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        Result<QrcodeDTO> qrcodeDTOResult = qrcodeServiceClient.get(qrcodeId);
        QrcodeDTO qrcodeDTO = ResultUtils.extractData(qrcodeDTOResult,false);
        if (qrcodeDTO != null) {
            if (!Objects.equals(qrcodeDTO.getMerchantId(), merchantId)) {
                return ResultUtils.error("", "不能注销其他商户的二维码");
            }
            clearUrlCache(qrcodeDTO.getCode());
        }
        DeleteQrcodeCommand command = new DeleteQrcodeCommand();
        command.setId(qrcodeId);
        command.setMerchantId(merchantId);
        //由商户系统注销二维码
        command.setDeleteQrcodeService(true);
        return qrcodeServiceClient.delete(command);
    }

    /**
     * 用于银联商户号注销二维码开放接口
     */
    @PostMapping(value = "/cancel-for-unipay")
    public Result cancel(@RequestBody CancelQrcodeRequest request) {
        // The signature is checked before any lookup; this endpoint has no @Login, so a signature
        // that verifies against APP_SECRET is what admits the request.
        boolean signValid = SignatureUtils.verifySign(request, APP_SECRET, request.getSign());
        if (!signValid) {
            return ResultUtils.error("", "验签失败");
        }
        // The merchant is found by its external merchant number, and its internal id is then
        // compared with the QR code's merchant id.
        Result<MerInfoDTO> merInfoDTOResult = merServiceClient.getInfoByMerNum(request.getMerchantNumber());
        MerInfoDTO merInfoDTO = ResultUtils.extractData(merInfoDTOResult);

        Result<QrcodeDTO> qrcodeDTOResult = qrcodeServiceClient.getByCode(request.getQrcodeNumber());
        QrcodeDTO qrcodeDTO = ResultUtils.extractData(qrcodeDTOResult, false);

        if (qrcodeDTO != null) {
            if (!Objects.equals(qrcodeDTO.getMerchantId(), merInfoDTO.getId())) {
                return ResultUtils.error("", "不能注销其他商户的二维码");
            }
        } else {
            return ResultUtils.error("", "二维码不存在");
        }
        // Reached only when the code exists and belongs to that merchant; the command uses the
        // stored id rather than anything from the request.
        clearUrlCache(qrcodeDTO.getCode());
        DeleteQrcodeCommand command = new DeleteQrcodeCommand();
        command.setId(qrcodeDTO.getId());
        command.setMerchantId(merInfoDTO.getId());
        //由银联商户号注销二维码
        command.setDeleteQrcodeService(false);
        return qrcodeServiceClient.delete(command);
    }

    /**
     * Entry point for a scanned code: it resolves the landing URL and answers with a redirect to
     * it; get-redirect-url returns the same URL as a body instead.
     */
    @GetMapping("/callback")
    @ApiOperation(value = "回调")
    public RedirectView callback(@RequestParam String code, HttpServletRequest request) throws UnsupportedEncodingException {

        String authUrl = getQrcodeRedirectUrl(code, request);

        return new RedirectView(authUrl);
    }

    /**
     * The cache is read first; on a miss the code, its merchant and its staff member are fetched
     * to build the URL, which is then cached for one day under the same key.
     */
    private String getQrcodeRedirectUrl(@RequestParam String code, HttpServletRequest request) throws UnsupportedEncodingException {
        /**
         * 标识 微信或者支付宝
         */
        BrowserEnum browserEnum = BrowserEnum.of(request.getHeader("User-Agent"));

        if(browserEnum == null){
            //无法获取用户访问信息，默认来源于微信
            browserEnum = BrowserEnum.WEIXIN;
        }
        // For code Q1 scanned in WeChat the key combines qrcode_authurl, Q1 and WEIXIN; a scan of
        // Q1 from another browser type reads a separate entry. A blank cached value counts as a
        // miss.
        String url = (String) redisTemplate.opsForValue().get(MerRedisConst.keys(cache_key, code, browserEnum.name()));
        if (StringUtils.isNotBlank(url)) {
            return url;
        }

        Result<QrcodeDTO> qrcodeDTOResult = qrcodeServiceClient.getByCode(code);
        QrcodeDTO qrcodeDTO = ResultUtils.extractData(qrcodeDTOResult);

        Result<MerInfoDTO> merResult = merServiceClient.getInfo(qrcodeDTO.getMerchantId());
        MerInfoDTO mer = ResultUtils.extractData(merResult);
        Result<StaffDTO> staffResult = staffServiceClient.getInfo(qrcodeDTO.getStaffId());
        StaffDTO staff = ResultUtils.extractData(staffResult);


        // IDs are appended as plain numbers and names are percent-encoded in UTF-8 (a space
        // becomes %20); merchant 5 and code 9 give a URL like
        // ...?merchantId=5&merchantName=...&qrcodeId=9&qrcodeName=...&staffId=...&userId=....
        StringBuilder redirectUrlBuilder = new StringBuilder();
        redirectUrlBuilder
                .append(urlComponent.cCtBWxAuthRedirectUrl())
                .append("?")
                //商户信息
                .append("merchantId=")
                .append(qrcodeDTO.getMerchantId())
                .append("&merchantName=")
                .append(UriUtils.encodeQueryParam(mer.getName(), "UTF-8"))
                //加油二维码信息
                .append("&qrcodeId=")
                .append(qrcodeDTO.getId())
                .append("&qrcodeName=")
                .append(UriUtils.encodeQueryParam(qrcodeDTO.getName(), "UTF-8"))
                //加油员(用户)信息
                .append("&staffId=")
                .append(qrcodeDTO.getStaffId())
                .append("&userId=")
                .append(staff.getUserId());
        String redirectUrl = redirectUrlBuilder.toString();


        // For WeChat the built URL becomes the redirect target of an OAuth authorize URL for the
        // merchant's authorizer app, with scope snsapi_base and response type code; other browsers
        // go straight to the built URL.
        if (BrowserEnum.WEIXIN.equals(browserEnum)) {
            //先获取微信auth_url
            Result<WxMpDTO> wxOauthInfoDTOResult = wxOauthInfoServiceClient.getByMerchantId(qrcodeDTO.getMerchantId());
            WxMpDTO wxMpDTO = ResultUtils.extractData(wxOauthInfoDTOResult);

            WxMbrAuthorizeCondition condition = WxMbrAuthorizeCondition.builder()
                    .appId(wxMpDTO.getAuthorizerAppid())
                    .redirectUrl(redirectUrl)
                    .responseType("code")
                    .scope("snsapi_base")
                    .build();
            Result<String> authUrlResult = wxMbrOauthServiceClient.genAuthorizeUrl(condition);
            redirectUrl = ResultUtils.extractData(authUrlResult,"获取授权链接失败");
        }

        // Whichever URL was produced is cached, so a WeChat entry holds the authorize URL, and
        // later scans skip every service call for a day or until clearUrlCache runs.
        redisTemplate.opsForValue().set(MerRedisConst.keys( cache_key, code, browserEnum.name()),redirectUrl,1, TimeUnit.DAYS);
        return redirectUrl;
    }

    //清除二维码各浏览器的url缓存
    private void clearUrlCache(String code) {
        // Every browser value is removed because the caller cannot tell which browsers have cached
        // an entry for this code.
        for (BrowserEnum browserEnum : BrowserEnum.values()) {
            redisTemplate.delete(MerRedisConst.keys( cache_key, code, browserEnum.name()));
        }
    }

    /**
     * Same resolution and caching as callback, but the URL comes back in a 200 response body
     * instead of a redirect.
     */
    @GetMapping("/get-redirect-url")
    @ApiOperation(value = "请求二维码重定向地址")
    public ResponseEntity<String> getRedirectUrl(@RequestParam String code, HttpServletRequest request) throws UnsupportedEncodingException {

        String authUrl = getQrcodeRedirectUrl(code, request);

        return ResponseEntity.ok(authUrl);
    }

}
