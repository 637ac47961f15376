/*
 * Runs the merchant side of WeChat open-platform authorization, passing each step to
 * WxOpenServiceClient. An authorize URL is issued to a logged-in merchant, with a random state
 * stored in Redis for one hour and added to the callback address. The OAuth callback accepts a
 * state only if Redis holds it for the same merchantId, then deletes it and redirects the browser
 * to the success or failure page. The two POST endpoints read the raw request body into a
 * condition object with the signature, timestamp and nonce query values and forward it to the
 * client.
 */
package com.brivitra.merchantapi.wx.web.controller;

import com.brivitra.complexserver.wx.mvc.service.condition.WxAuthorizeEventCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxCallbackEventCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.wx.feignclient.WxOpenServiceClient;
import com.brivitra.merchantapi.wx.web.response.WxOauthInfoResponse;
import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * @description: 微信开放平台相关
 */
@RestController
@RequestMapping("/wx/oauth")
@Api(tags = "微信公众号授权")
public class WxOauthController {

    private static final Logger log = LoggerFactory.getLogger(WxOauthController.class);

    @Autowired
    private WxOpenServiceClient wxOauthServiceClient;
    /**
     * An empty default applies when domain.b is unset, and the redirects then become relative
     * paths.
     */
    @Value("${domain.b:}")
    private String domain;
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Redis key prefix for pending authorization states, combined with each state value through
     * MerRedisConst.keys.
     */
    private final String state_key = "wx_oauth_state";

    /**
     * 获取微信授权信息
     */
    @GetMapping(value = "/get-oauth-info")
    @ApiOperation("获取微信授权信息")
    @Login
    public Result getAuthorizeUrl() {
        LoginUser user = ThreadContext.getLoginUser();
        Result<WxMpDTO> result = wxOauthServiceClient.getAuthorizeUrl(user.getMerchantId());
        return ControllerUtils.generateResp(result, item -> {
            WxOauthInfoResponse response = new WxOauthInfoResponse();
            BeanUtils.copyProperties(item, response);
            //回调地址带上 state，它指向发起授权的商户
            String state = UUID.randomUUID().toString();
            // Maps the state to the requesting merchant for one hour; a callback after expiry
            // finds no value and fails the check.
            redisTemplate.opsForValue().set(MerRedisConst.keys(state_key, state), user.getMerchantId(), 1, TimeUnit.HOURS);
            UriComponentsBuilder authorizeUrl = UriComponentsBuilder.fromHttpUrl(item.getAuthorizeUrl());
            // build(true) treats the URL as already encoded, so redirectUri keeps its
            // percent-encoding as issued.
            String redirectUri = authorizeUrl.build(true).getQueryParams().getFirst("redirect_uri");
            // Appends an encoded "&state=<uuid>" to the redirect_uri value itself, not to the
            // outer URL, so the state comes back as a query parameter of the callback.
            response.setAuthorizeUrl(authorizeUrl.replaceQueryParam("redirect_uri", redirectUri + "%26state%3D" + state).build(true).toUriString());
            return response;
        });
    }

    /**
     * 授权事件接收URL
     */
    @PostMapping(value = "/oauth-event")
    public String authorizeEvent(HttpServletRequest request, String msg_signature, String timestamp, String nonce){
        WxAuthorizeEventCondition condition = WxAuthorizeEventCondition.builder()
                .msgSignature(msg_signature)
                .timestamp(timestamp)
                .nonce(nonce)
                .bufferedReader(bufferedReader(request))
                .build();
        wxOauthServiceClient.authorizeEvent(condition);
        // The acknowledgement is returned whatever the client call does; an exception from it
        // still propagates.
        return "success";
    }

    /**
     * 消息与事件接收URL
     */
    @PostMapping(value = "/{appid}/callback-event")
    public void callbackEvent(HttpServletRequest request, String msg_signature, String timestamp, String nonce, @PathVariable String appid, HttpServletResponse response){
        try {
            WxCallbackEventCondition condition = WxCallbackEventCondition.builder()
                    .msgSignature(msg_signature)
                    .timestamp(timestamp)
                    .nonce(nonce)
                    .appid(appid)
                    .bufferedReader(bufferedReader(request))
                    .build();
            // The client's reply is written to the response body as is. The UncheckedIOException
            // from bufferedReader is not an IOException, so it is not caught here.
            response.getWriter().print(wxOauthServiceClient.receiveMsg(condition));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信第三方平台授权 回调方法
     * @throws IOException
     */
    @GetMapping(value = "/oauth-callback")
    public void authorizeCallback(HttpServletResponse response, String auth_code, String merchantId, String state) throws IOException {
        try {
            //只认登录商户在获取授权信息时得到的 state
            String stateKey = MerRedisConst.keys(state_key, state);
            // A missing or non-numeric merchantId makes Long.valueOf throw, and an unknown or
            // expired state yields null; both reach the catch and redirect with success=0.
            if (!Objects.equals(redisTemplate.opsForValue().get(stateKey), Long.valueOf(merchantId))) {
                throw new IllegalArgumentException("授权 state 无效");
            }
            // Deleting before the client call means a state is accepted at most once, even if
            // oauthCallBack then fails.
            redisTemplate.delete(stateKey);
            wxOauthServiceClient.oauthCallBack(auth_code, Long.valueOf(merchantId));
            response.sendRedirect(domain + "/#/main/authorize_center?success=1");
        } catch (Exception e) {
            response.sendRedirect(domain + "/#/main/authorize_center?success=0");
            e.printStackTrace();
        }
    }


    /**
     * 读取请求体,各行直接拼接
     */
    private String bufferedReader(HttpServletRequest request){
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(request.getInputStream()));
            String line;
            // readLine strips line terminators, so a two-line body "a" and "b" becomes "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked so the endpoint fails instead of forwarding a partial body.
            throw new UncheckedIOException(e);
        }
        return sb.toString();
    }
}
