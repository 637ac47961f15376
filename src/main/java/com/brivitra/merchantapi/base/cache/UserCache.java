/*
 * Manages merchant login sessions. issueToken copies the staff member's details into a LoginUser,
 * stores it in a Redis hash under a random key, signs that key into a JWT and returns it. logout
 * parses the request's token back into the key and removes that hash entry. The hash name comes
 * from MerLoginInterceptor, so this class and that interceptor work on the same entries. The token
 * carries only the key, so the session data lives in Redis, and deleting the entry is what logout
 * relies on.
 */
package com.brivitra.merchantapi.base.cache;

import com.brivitra.dream.common.interceptor.LoginInterceptor;
import com.brivitra.dream.common.security.Jwt;
import com.brivitra.merchantapi.base.web.interceptor.MerLoginInterceptor;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.StaffDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.UserLoginDTO;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 登录会话：LoginUser 存于 Redis 的 hash（MerLoginInterceptor 所指），token 携带其 key
 */
@Component
public class UserCache {

    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private Jwt jwt;
    @Autowired
    private MerLoginInterceptor merLoginInterceptor;

    /**
     * 保存会话并签发 token，token 同时写入响应头
     */
    public String issueToken(UserLoginDTO userLoginDTO, HttpServletResponse response) {
        StaffDTO staff = userLoginDTO.getStaff();
        // A fresh random UUID for each login gives each login its own entry, so earlier sessions
        // of the same staff member are not replaced.
        String cacheKey = UUID.randomUUID().toString();
        LoginUser loginUser = LoginUser.builder()
                .userId(staff.getUserId())
                .staffId(staff.getId())
                .groupId(staff.getGroupId())
                .merchantId(staff.getMerchantId())
                .realname(staff.getRealname())
                .mobilePhone(staff.getMobilePhone())
                .sex(staff.getSex())
                .merNum(userLoginDTO.getMerNum())
                .headimgUrl(staff.getHeadimgUrl())
                .cacheKey(cacheKey)
                .build();
        // The hash value is the LoginUser object itself, so how it is stored depends on the
        // serializer configured on this RedisTemplate.
        redisTemplate.opsForHash().put(merLoginInterceptor.getUserHashKey(), cacheKey, loginUser);
        String token = jwt.sign(cacheKey);
        // The token goes into the response header and is also returned, so a caller can put it in
        // a response body as well.
        response.setHeader(LoginInterceptor.TOKEN_HEADER, token);
        return token;
    }

    /**
     * 删除请求 token 所指的会话
     */
    public void logout(HttpServletRequest request) {
        // When parse yields null, nothing is deleted, so a logout with no usable token does
        // nothing.
        String cacheKey = jwt.parse(request.getHeader(LoginInterceptor.TOKEN_HEADER));
        if (cacheKey != null) {
            redisTemplate.opsForHash().delete(merLoginInterceptor.getUserHashKey(), cacheKey);
        }
    }
}
