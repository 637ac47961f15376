package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: a partner's application with its secret (cached in Redis).
 */
@Data
public class MerApplicationDTO implements Serializable {
    private Long id;

    private String appid;

    private String appsecret;
}
