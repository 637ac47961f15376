package com.brivitra.dream.common.security;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the maker's common library: signed tokens (HS256, on jjwt) whose subject is a session key.
 * Without a salt a random one is taken, so tokens hold only until the program restarts.
 */
public class Jwt {

    private final byte[] key;

    public Jwt() {
        this(UUID.randomUUID().toString());
    }

    public Jwt(String salt) {
        this.key = salt.getBytes(StandardCharsets.UTF_8);
    }

    public String sign(String subject) {
        return Jwts.builder().setSubject(subject).setIssuedAt(new Date())
                .signWith(SignatureAlgorithm.HS256, key).compact();
    }

    /**
     * The subject of a valid token; null for a blank, forged or malformed one.
     */
    public String parse(String token) {
        if (StringUtils.isBlank(token)) {
            return null;
        }
        try {
            return Jwts.parser().setSigningKey(key).parseClaimsJws(token).getBody().getSubject();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }
}
