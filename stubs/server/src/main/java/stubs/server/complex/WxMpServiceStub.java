package stubs.server.complex;

import com.brivitra.complexserver.wx.mvc.service.WxMpService;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's WxMpService: the official account that a merchant has authorised
 * (table wxAuthorizations, by merchant id).
 */
@RestController
public class WxMpServiceStub implements WxMpService {

    private final Store.Table<WxMpRow> authorizations;

    public WxMpServiceStub(Store store) {
        authorizations = store.table("wxAuthorizations", WxMpRow.class, "merchantId");
    }

    @Override
    public Result<WxMpDTO> getByMerchantId(@PathVariable("merchantId") Long merchantId) {
        WxMpRow authorization = authorizations.get(merchantId);
        if (authorization == null) {
            return ResultUtils.error("", "商户未授权公众号");
        }
        WxMpDTO wxMp = new WxMpDTO();
        BeanUtils.copyProperties(authorization, wxMp);
        return ResultUtils.success(wxMp);
    }
}
