/*
 * Binds the security settings and builds the shared Jwt bean from the configured salt.
 */
package com.brivitra.merchantapi.base.web.config.security;

import com.brivitra.dream.common.security.Jwt;
import com.brivitra.dream.common.security.SecurityconfigProperties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(SecurityconfigProperties.class)
public class SecurityConfig {
    private static final Logger log = LoggerFactory.getLogger(SecurityConfig.class);
    private SecurityconfigProperties properties;

    /**
     * Spring supplies the bound properties through this constructor, since it is the only one.
     */
    public SecurityConfig(SecurityconfigProperties properties) {
        this.properties = properties;
    }

    @Bean
    public Jwt jwt() {
        String jwtSalt = properties.getJwtSalt();
        // Null, empty or whitespace-only salts all count as missing; the bean is then built with
        // the no-argument constructor after a warning is logged.
        if(StringUtils.isBlank(jwtSalt)) {
            log.warn("!!!未设置JWT盐!!!");
            return new Jwt();
        }
        return new Jwt(jwtSalt);
    }

}
