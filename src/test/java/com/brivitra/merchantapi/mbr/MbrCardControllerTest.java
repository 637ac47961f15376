/*
 * Saves a merchant's member-card settings, then modifies the cover, the cover type and the gift
 * coupon number. After each write it checks that /mbr/card/get answers every sent field as text,
 * along with the gift coupon name the server looks up from the coupon number.
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.Test;

public class MbrCardControllerTest extends ApiTestBase {

    @Test
    public void savedAndModifiedSettingsAreAnswered() {
        Map<String, Object> settings = map("cardCoverChoice", "cover-1.png", "gasLogo", "logo.png", "contactNumber", "010-88886666",
                "cardPrivilegeExplain", "加油享九折", "cardUseNotice", "仅限本站", "giftScore", "10", "giftCouponNumber", "88000101",
                "cardCoverType", 0);
        assertTrue(post("/mbr/card/save", settings).path("success").asBoolean());
        // Coupon number 88000101 should resolve to the seeded coupon name passed here, and after
        // modify 88000102 to the second name.
        assertSettings(settings, "加油满200减20");
        settings.put("cardCoverChoice", "cover-2.png");
        settings.put("cardCoverType", 1);
        settings.put("giftCouponNumber", "88000102");
        assertTrue(post("/mbr/card/modify", settings).path("success").asBoolean());
        assertSettings(settings, "新客立减10元");
    }

    private void assertSettings(Map<String, Object> settings, String giftCouponName) {
        JsonNode answer = get("/mbr/card/get").path("data");
        // Values are compared as text, so the int cardCoverType 0 matches "0". The field name is
        // the failure message, so a failure names the field that differs.
        settings.forEach((field, value) -> assertEquals(field, value.toString(), answer.path(field).asText()));
        assertEquals(giftCouponName, answer.path("giftCouponName").asText());
    }
}
