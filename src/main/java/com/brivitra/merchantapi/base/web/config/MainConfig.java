/*
 * Assembles the application context: scans the listed packages for components while skipping types
 * annotated with FeignClient, imports the listed configuration classes, and registers three shared
 * helper beans built with their no-argument constructors.
 */
package com.brivitra.merchantapi.base.web.config;

import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.config.RedisConfig;
import com.brivitra.dream.common.upload.oss.AliyunOssClient;
import com.brivitra.dream.common.validation.TextValidation;
import com.brivitra.merchantapi.base.web.config.feign.FeignConfig;
import com.brivitra.merchantapi.base.web.config.security.SecurityConfig;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The exclude filter defaults to the annotation type, so a class carrying FeignClient in these
 * packages is not registered by the scan itself; every other component found under the six base
 * packages becomes a bean.
 */
@Configuration
@ComponentScan(value = {
        "com.brivitra.merchantapi",
        "com.brivitra.merchantserver.api",
        "com.brivitra.mbrserver.api",
        "com.brivitra.merchantserver",
        "com.brivitra.complexserver",
        "com.brivitra.complexserver.api"
}, excludeFilters = {
        @ComponentScan.Filter(value = FeignClient.class)
})
@Import({MvcConfig.class,
        RedisConfig.class,
        SwaggerConfig.class,
        FeignConfig.class,
        SecurityConfig.class,
        XxlJobConfig.class,
        CorsConfig.class
})
public class MainConfig {


    @Bean
    public TextValidation textValidation() {
        return new TextValidation();
    }

    @Bean
    public AliyunOssClient aliyunOssClient(){
        return new AliyunOssClient();
    }

    @Bean
    public UrlComponent urlComponent(){
        return new UrlComponent();
    }

}
