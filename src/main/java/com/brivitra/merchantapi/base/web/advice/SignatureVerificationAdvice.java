/*
 * Checks signatures on JSON request bodies before Spring converts them into handler parameters
 * marked with SignatureVerification. supports picks those parameters, and beforeBodyRead reads the
 * whole body into memory. For the UNIPAY type it parses the body as a string map, looks up the
 * secret for its appid and throws BaseException when appid is blank or the signature does not
 * verify. The buffered bytes are then handed back as a new input message so the converter can
 * still read the body. Secrets come from a Redis hash keyed by appid, which is filled from the
 * merchant-server client on a miss.
 */
package com.brivitra.merchantapi.base.web.advice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dream.common.annotation.SignatureVerification;
import com.brivitra.merchantapi.base.feignclient.MerApplicationServiceClient;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerApplicationDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;
import com.brivitra.microservice.common.SignatureUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonInputMessage;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdviceAdapter;

/**
 * 接口验签
 *
 */
@RestControllerAdvice
@Slf4j
public class SignatureVerificationAdvice extends RequestBodyAdviceAdapter {

    /**
     * Caches application records in the hash "MER_APP_HASHKEY", one entry per appid.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Remote lookup used by getAppsecret only when the Redis hash has no entry for the appid.
     */
    @Autowired
    private MerApplicationServiceClient merApplicationServiceClient;

    @Override
    public boolean supports(MethodParameter methodParameter, Type targetType,
                            Class<? extends HttpMessageConverter<?>> converterType) {
        // Only parameters with SignatureVerification get this advice; Spring reads all other
        // bodies without it.
        SignatureVerification verification = methodParameter.getParameterAnnotation(SignatureVerification.class);
        return verification != null;
    }

    @Override
    public HttpInputMessage beforeBodyRead(HttpInputMessage inputMessage, MethodParameter parameter, Type targetType,
                                           Class<? extends HttpMessageConverter<?>> converterType) throws IOException {

        SignatureVerification verification = parameter.getParameterAnnotation(SignatureVerification.class);
        if (verification != null) {

            InputStream inputStream = inputMessage.getBody();
            // A request body stream can be read only once, so it is buffered here: the same bytes
            // are parsed for the check and later replayed to the message converter.
            byte[] bytes = IOUtils.toByteArray(inputStream);
            //根据type处理验签方式
            SignatureVerification.Type type = verification.type();

            // Other verification types skip the check, but their body is still buffered and
            // replayed.
            if (Objects.equals(SignatureVerification.Type.UNIPAY, type)) {
                String json = IOUtils.toString(bytes, "utf-8");
                log.info("支付异步回调json:{}", json);
                // The body is treated as a flat map: "appid" selects the secret and "sign" is the
                // value checked against it.
                HashMap<String, String> map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {});
                String appid = map.get("appid");
                if (StringUtils.isBlank(appid)) {
                    throw new BaseException("", "appid不存在!");
                }

                String appsecret = getAppsecret(appid);
                //验签失败时记录日志并拒绝请求
                boolean verified = SignatureUtils.verifySign(map, appsecret, map.get("sign"));
                if (!verified){
                    log.info("unipay异步回调签名验证:{}",verified);
                    throw new BaseException("", "签名验证失败!");
                }
            }

            //重新封装一个 HttpInputMessage输入流
            return new MappingJacksonInputMessage(new ByteArrayInputStream(bytes), inputMessage.getHeaders(), null);
        }

        // Returns the message unchanged, as the adapter's default does.
        return super.beforeBodyRead(inputMessage, parameter, targetType, converterType);

    }


    private String getAppsecret(String appid) {
        // A cache hit returns the stored secret without calling merchant-server.
        MerApplicationDTO merApplication = (MerApplicationDTO) redisTemplate.opsForHash().get("MER_APP_HASHKEY", appid);
        if (merApplication==null){
            Result<MerApplicationDTO> merApplicationDTOResult = merApplicationServiceClient.get(appid);
            merApplication = ResultUtils.extractData(merApplicationDTOResult, String.format("不存在的appid记录,appid=%1$s",appid));
            // On a miss the fetched record is stored under its own appid, so later requests for
            // that appid are served from Redis.
            redisTemplate.opsForHash().put("MER_APP_HASHKEY", merApplication.getAppid(), merApplication);
            return merApplication.getAppsecret();
        }
        return merApplication.getAppsecret();
    }

}
