/*
 * Base class for HTTP tests, where the application runs on a random port and a separate stub
 * application, started in @BeforeClass, answers the downstream services. Order matters, because
 * SpringRunner builds the application context only when the first test instance is prepared, after
 * @BeforeClass, so the routing system properties are already in place when the Feign clients are
 * created. The context and the stub are then shared by every test class in the JVM. The helpers
 * get, post and login go through call, which insists on HTTP 200 and a JSON body. raw returns
 * unchecked bytes, and upload and download build on it for multipart and Excel traffic.
 */
package com.brivitra.merchantapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.embedded.EmbeddedWebApplicationContext;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import stubs.server.StubServerApplication;

/**
 * Starts the stand-in server once per JVM on a free port, points the three Feign clients at it,
 * and drives the program's endpoints over HTTP as the seeded user.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = MerchantApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestBase {

    /**
     * These are the credentials token() logs in with, and otherMerchantToken reuses the same
     * password.
     */
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "123456";
    /**
     * One shared mapper parses every JSON answer, and it is never reconfigured.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The field is static so the stub context outlives each test class and is started once per
     * JVM; stub(Class) reads beans from it.
     */
    protected static ConfigurableApplicationContext stubs;
    /**
     * The seeded user's token is cached statically, so all test classes share one login, and it is
     * never cleared.
     */
    private static String token;

    @Autowired
    protected TestRestTemplate rest;

    @BeforeClass
    public static void startStubs() {
        // JUnit calls this before every test class, but the stub server and the properties are
        // needed only once.
        if (stubs == null) {
            // Port 0 lets the embedded container choose a free port.
            stubs = StubServerApplication.start("--server.port=0", "--spring.jmx.enabled=false");
            // The real port is known only after startup, so it is read back from the embedded
            // servlet container.
            int port = ((EmbeddedWebApplicationContext) stubs).getEmbeddedServletContainer().getPort();
            // Ribbon's listOfServers property sends each named Feign client to the stub, so a new
            // downstream client would need its name added here.
            for (String server : new String[]{"mbr-server", "merchant-server", "complex-server"}) {
                System.setProperty(server + ".ribbon.listOfServers", "localhost:" + port);
            }
        }
    }

    /**
     * Builds an ordered map from alternating keys and values, so map("a", 1, "b", 2) gives {a=1,
     * b=2}. Keys must be Strings, an odd argument count throws ArrayIndexOutOfBoundsException on
     * the last key, and a repeated key keeps its first position with the later value.
     */
    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Sends the login fields as the request body with loginType 1 and no token, and returns the
     * whole answer, so callers read data.token themselves.
     */
    protected JsonNode login(String mobile, String password) {
        return call(HttpMethod.POST, "/mer/user/login", map("mobile", mobile, "pwd", password, "loginType", 1), null);
    }

    /** A token of the second merchant's user. */
    protected String otherMerchantToken() {
        // path(...).asText() does not throw when the answer lacks a token, so a failed login shows
        // up later as refused requests.
        return login("13900000002", PASSWORD).path("data").path("token").asText();
    }

    /** The seeded user's token, logged in once per JVM. */
    protected String token() {
        // The first call in the JVM logs in, and later calls, even from other test classes, reuse
        // the cached value.
        if (token == null) {
            token = login(MOBILE, PASSWORD).path("data").path("token").asText();
        }
        return token;
    }

    /**
     * This uses the seeded user's token, logging in first if needed.
     */
    protected JsonNode get(String path) {
        return call(HttpMethod.GET, path, null, token());
    }

    /**
     * The body is serialised by the template's message converters, so a Map becomes a JSON object.
     */
    protected JsonNode post(String path, Object body) {
        return call(HttpMethod.POST, path, body, token());
    }

    /** A bean of the stand-in server, to look at what it holds. */
    protected static <T> T stub(Class<T> type) {
        // This works only after startStubs has run.
        return stubs.getBean(type);
    }

    /** Uploads the files (name, bytes, name, bytes...) through /mer/common/upload-file. */
    protected JsonNode upload(Object... namesAndBytes) {
        // Each name-and-bytes pair becomes one part under the shared field name "files", in the
        // order given.
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < namesAndBytes.length; i += 2) {
            String name = (String) namesAndBytes[i];
            // The anonymous subclass supplies a filename, because ByteArrayResource has none and a
            // part without one is not sent as a file.
            form.add("files", new ByteArrayResource((byte[]) namesAndBytes[i + 1]) {
                @Override
                public String getFilename() {
                    return name;
                }
            });
        }
        HttpHeaders headers = new HttpHeaders();
        // The multipart content type makes the form converter encode the map as separate parts.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("token", token());
        try {
            // The status is not checked here, so a non-JSON error body ends in the AssertionError
            // below.
            return JSON.readTree(rest.postForObject("/mer/common/upload-file", new HttpEntity<>(form, headers), byte[].class));
        } catch (IOException e) {
            throw new AssertionError("upload answered no JSON", e);
        }
    }

    /** An .xlsx download of the program, read back by Apache POI. */
    protected XSSFWorkbook download(String path) throws IOException {
        // Goes through raw, so a non-200 or non-xlsx body surfaces as an exception from Apache POI
        // rather than as an assertion.
        return new XSSFWorkbook(new ByteArrayInputStream(raw(HttpMethod.GET, path, null, token()).getBody()));
    }

    /**
     * This is the lowest-level sender: it attaches the token header only when one is given and
     * returns the response unchecked, so tests can inspect the status or the bytes.
     */
    protected ResponseEntity<byte[]> raw(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set("token", token);
        }
        // Asking for byte[] keeps the body undecoded for the caller.
        return rest.exchange(path, method, new HttpEntity<>(body, headers), byte[].class);
    }

    /** The answer's body as JSON; every answer of the program is HTTP 200. */
    protected JsonNode call(HttpMethod method, String path, Object body, String token) {
        ResponseEntity<byte[]> response = raw(method, path, body, token);
        // Any status other than 200 fails the test at once, because error outcomes are expected
        // inside the JSON body.
        if (response.getStatusCodeValue() != 200) {
            throw new AssertionError(path + " answered HTTP " + response.getStatusCodeValue());
        }
        try {
            return JSON.readTree(response.getBody());
        } catch (IOException e) {
            throw new AssertionError(path + " answered no JSON", e);
        }
    }
}
