package stubs.server.complex;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.wx.mvc.service.WxOpenService;
import com.brivitra.complexserver.wx.mvc.service.condition.WxAuthorizeEventCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxCallbackEventCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's WxOpenService, the WeChat third-party platform: pushed events are
 * kept (table wxEvents); an authorisation code that WeChat issued (seeded table wxAuthCodes) becomes
 * the merchant's authorisation (table wxAuthorizations); an unknown code fails with HTTP 500.
 */
@RestController
public class WxOpenServiceStub implements WxOpenService {

    private final Store.Table<WxMpRow> authorizations;
    private final Store.Table<WxMpRow> authCodes;
    private final Store.Table<WxEventRow> events;

    @Value("${wx.component-appid:wx0c0mp0nent0000001}")
    private String componentAppid;

    @Value("${wx.oauth-callback:http://localhost:8080/wx/oauth/oauth-callback}")
    private String oauthCallback;

    public WxOpenServiceStub(Store store) {
        authorizations = store.table("wxAuthorizations", WxMpRow.class, "merchantId");
        authCodes = store.table("wxAuthCodes", WxMpRow.class);
        events = store.table("wxEvents", WxEventRow.class);
    }

    @Override
    public Result<WxMpDTO> getAuthorizeUrl(@PathVariable("merchantId") Long merchantId) {
        WxMpDTO wxMp = new WxMpDTO();
        if (authorizations.get(merchantId) != null) {
            BeanUtils.copyProperties(authorizations.get(merchantId), wxMp);
        }
        try {
            wxMp.setAuthorizeUrl("https://mp.weixin.qq.com/cgi-bin/componentloginpage?component_appid=" + componentAppid
                    + "&redirect_uri=" + URLEncoder.encode(oauthCallback + "?merchantId=" + merchantId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return ResultUtils.success(wxMp);
    }

    @Override
    public Result<Void> authorizeEvent(@RequestBody WxAuthorizeEventCondition condition) {
        WxEventRow event = new WxEventRow();
        BeanUtils.copyProperties(condition, event);
        event.setBody(condition.getBufferedReader());
        events.save(event);
        return ResultUtils.success();
    }

    @Override
    public String receiveMsg(@RequestBody WxCallbackEventCondition condition) {
        WxEventRow event = new WxEventRow();
        BeanUtils.copyProperties(condition, event);
        event.setBody(condition.getBufferedReader());
        events.save(event);
        return "success";
    }

    @Override
    public void oauthCallBack(@RequestParam("authCode") String authCode, @RequestParam("merchantId") Long merchantId) {
        WxMpRow code = authCodes.stream().filter(c -> c.getAuthCode().equals(authCode)).findFirst()
                .orElseThrow(() -> new BaseException("", "授权码无效"));
        WxMpRow authorization = new WxMpRow();
        authorization.setMerchantId(merchantId);
        authorization.setAuthorizerAppid(code.getAuthorizerAppid());
        authorization.setNickName(code.getNickName());
        authorizations.save(authorization);
    }
}
