/*
 * Checks that the generated API documentation lists every request mapping of the program's own
 * controllers, and that the Swagger UI page and its assets are served.
 */
package com.brivitra.merchantapi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.merchantapi.ApiTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class SwaggerConfigTest extends ApiTestBase {

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    @Test
    public void apiDocsListEveryControllerPath() {
        JsonNode paths = call(HttpMethod.GET, "/v2/api-docs", null, null).path("paths");
        // This walks every handler mapping, framework ones included, and keeps only those whose
        // controller class lies under the program's package, so framework endpoints are not
        // required in the docs.
        handlerMapping.getHandlerMethods().forEach((info, method) -> {
            if (method.getBeanType().getName().startsWith("com.brivitra.merchantapi")) {
                // Each pattern must appear verbatim as a key of the docs' "paths" object, so a
                // renamed mapping that the docs render differently fails here.
                info.getPatternsCondition().getPatterns().forEach(path -> assertTrue(path, paths.has(path)));
            }
        });
        // raw is used because these resources are not JSON, so only the status is checked.
        for (String page : new String[]{"/swagger-ui.html", "/webjars/springfox-swagger-ui/swagger-ui-bundle.js", "/webjars/springfox-swagger-ui/swagger-ui.css"}) {
            assertEquals(page, 200, raw(HttpMethod.GET, page, null, null).getStatusCodeValue());
        }
    }
}
