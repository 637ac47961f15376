package stubs.server.complex;

import com.brivitra.complexserver.wx.mvc.service.WxOpenMpService;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's WxOpenMpService: builds WeChat's web authorisation URL of an
 * official account.
 */
@RestController
public class WxOpenMpServiceStub implements WxOpenMpService {

    @Override
    public Result<String> genAuthorizeUrl(@RequestBody WxMbrAuthorizeCondition condition) {
        try {
            return ResultUtils.success("https://open.weixin.qq.com/connect/oauth2/authorize?appid=" + condition.getAppId()
                    + "&redirect_uri=" + URLEncoder.encode(condition.getRedirectUrl(), "UTF-8")
                    + "&response_type=" + condition.getResponseType() + "&scope=" + condition.getScope() + "#wechat_redirect");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
