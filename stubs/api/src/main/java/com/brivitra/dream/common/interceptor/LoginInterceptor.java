package com.brivitra.dream.common.interceptor;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.security.Jwt;
import com.brivitra.microservice.common.ResultUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Stand-in for the maker's common library: lets a handler marked with Login run only for a valid session.
 * The token of the header "token" names the session's key; the session is the user kept in the Redis
 * hash that getUserHashKey() names. Without one the request is answered with an error Result.
 */
public abstract class LoginInterceptor extends HandlerInterceptorAdapter {

    public static final String TOKEN_HEADER = "token";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    private Jwt jwt;

    @Autowired
    private RedisTemplate redisTemplate;

    public abstract String getUserHashKey();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        HandlerMethod method = (HandlerMethod) handler;
        if (!method.hasMethodAnnotation(Login.class) && !method.getBeanType().isAnnotationPresent(Login.class)) {
            return true;
        }
        String cacheKey = jwt.parse(request.getHeader(TOKEN_HEADER));
        Object user = cacheKey == null ? null : redisTemplate.opsForHash().get(getUserHashKey(), cacheKey);
        if (user == null) {
            response.setContentType(MediaType.APPLICATION_JSON_UTF8_VALUE);
            MAPPER.writeValue(response.getOutputStream(), ResultUtils.error("401", "请先登录"));
            return false;
        }
        ThreadContext.put(ThreadContext.USER_KEY, user);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        ThreadContext.clear();
    }
}
