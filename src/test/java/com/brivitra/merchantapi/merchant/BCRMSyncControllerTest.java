/*
 * Posts merchant records to three sync endpoints and then reads them back from MerServiceStub, so
 * the check sees what the controller forwarded rather than what any query endpoint reports. The
 * sync helper decodes the raw body as UTF-8 text, because these endpoints answer a bare "SUCCESS"
 * string instead of the JSON envelope. The assertions fix which fields a modify carries over: name
 * and cityId are replaced, but enable stays 0 though 1 was sent. The tmp sync stores its merchant
 * with enable 0 though it was sent 1.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.http.HttpMethod;

import stubs.server.merchant.MerServiceStub;

public class BCRMSyncControllerTest extends ApiTestBase {

    private String sync(String path, Object body) {
        return new String(raw(HttpMethod.POST, "/bcrm/sync/" + path, body, null).getBody(), StandardCharsets.UTF_8);
    }

    /**
     * Goes straight to the stub's merchant lookup by number and unwraps its data.
     */
    private MerInfoDTO merchant(String merNum) {
        return stub(MerServiceStub.class).getInfoByMerNum(merNum).getData();
    }

    @Test
    public void syncedMerchantsAreHeldByTheStandIn() {
        assertEquals("SUCCESS", sync("mer-info-sync", map("merNum", "M00000301", "name", "南湖加油站", "cityId", 440100, "enable", 0)));
        assertEquals("SUCCESS", sync("mer-info-sync-tmp", map("merNum", "M00000302", "name", "北湖加油站", "enable", 1)));
        assertEquals("SUCCESS", sync("mer-info-modify", map("merNum", "M00000301", "name", "南湖加油站二店", "cityId", 440300, "enable", 1)));
        MerInfoDTO modified = merchant("M00000301");
        assertEquals("南湖加油站二店", modified.getName());
        assertEquals(Long.valueOf(440300), modified.getCityId());
        // The modify sent enable 1, yet the merchant created with 0 still reads 0.
        assertEquals(Integer.valueOf(0), modified.getEnable());
        assertEquals("北湖加油站", merchant("M00000302").getName());
        assertEquals(Integer.valueOf(0), merchant("M00000302").getEnable());
    }
}
