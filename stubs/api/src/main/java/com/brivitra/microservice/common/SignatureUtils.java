package com.brivitra.microservice.common;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.DigestUtils;

/**
 * Stand-in for the maker's microservice library: MD5 signatures over request parameters.
 * The signed text is every non-empty parameter but sign, as key=value joined by '&' in key order,
 * followed by "&key=" and the secret.
 */
public class SignatureUtils {

    private static final String SIGN = "sign";

    private SignatureUtils() {
    }

    public static String sign(Map<String, ?> params, String secret) {
        String text = new TreeMap<>(params).entrySet().stream()
                .filter(e -> !SIGN.equals(e.getKey()) && e.getValue() != null && StringUtils.isNotBlank(e.getValue().toString()))
                .map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
        return DigestUtils.md5DigestAsHex((text + "&key=" + secret).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase();
    }

    public static boolean verifySign(Map<String, ?> params, String secret, String sign) {
        return StringUtils.isNotBlank(sign) && sign.equalsIgnoreCase(sign(params, secret));
    }

    /**
     * Every readable bean property except class is signed, so only a property named sign is kept
     * out of the signed text.
     */
    public static boolean verifySign(Object bean, String secret, String sign) {
        BeanWrapperImpl wrapper = new BeanWrapperImpl(bean);
        Map<String, Object> params = new TreeMap<>();
        for (java.beans.PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
                params.put(pd.getName(), wrapper.getPropertyValue(pd.getName()));
            }
        }
        return verifySign(params, secret, sign);
    }
}
