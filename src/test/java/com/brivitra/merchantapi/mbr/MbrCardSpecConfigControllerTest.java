/*
 * Modifies the stored-value switches and description of card kind 2, then reads them back from
 * getCardSpecConfig/2 and checks each field. The answer's JSON text is the failure message, so a
 * refusal shows its reason.
 */
package com.brivitra.merchantapi.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class MbrCardSpecConfigControllerTest extends ApiTestBase {

    @Test
    public void modifiedSettingsOfACardKindAreAnswered() {
        JsonNode answer = post("/mbr/mbr-card-spec-config/modify",
                map("cardSpecId", 2, "storedPayScoreSwitch", "1", "storedCustomerSwitch", "0", "storedDesc", "储值不退"));
        assertTrue(answer.toString(), answer.path("success").asBoolean());
        JsonNode config = get("/mbr/mbr-card-spec-config/getCardSpecConfig/2").path("data");
        assertEquals(2, config.path("cardSpecId").asLong());
        assertEquals("1", config.path("storedPayScoreSwitch").asText());
        assertEquals("0", config.path("storedCustomerSwitch").asText());
        assertEquals("储值不退", config.path("storedDesc").asText());
    }
}
