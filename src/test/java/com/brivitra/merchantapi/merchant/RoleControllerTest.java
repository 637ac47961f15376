/*
 * Checks that the logged-in merchant's role list is exactly two id/name pairs, compared as
 * serialized JSON so order and fields must both match.
 */
package com.brivitra.merchantapi.merchant;

import static org.junit.Assert.assertEquals;

import com.brivitra.merchantapi.ApiTestBase;

import org.junit.Test;

public class RoleControllerTest extends ApiTestBase {

    @Test
    public void queryListAnswersTheMerchantsOwnRoles() {
        assertEquals("[{\"id\":1,\"name\":\"店长\"},{\"id\":2,\"name\":\"收银员\"}]", get("/mer/role/query-list").path("data").toString());
    }
}
