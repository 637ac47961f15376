package com.brivitra.dream.common.security;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Stand-in for the maker's common library: the security settings, under "securityconfig".
 */
@Data
@ConfigurationProperties(prefix = "securityconfig")
public class SecurityconfigProperties {

    private String jwtSalt;
}
