/*
 * Turns on Feign client scanning across the whole merchantapi package tree, so Feign client
 * interfaces found there become beans.
 */
package com.brivitra.merchantapi.base.web.config.feign;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableFeignClients(basePackages = "com.brivitra.merchantapi")
public class FeignConfig {
}
