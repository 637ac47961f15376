/*
 * Publishes Swagger 2 documentation for the API. The Docket bean chooses which handlers are
 * documented. The resource handlers serve the UI page and its webjar assets from the classpath, so
 * the docs JSON and the page can be reached together.
 */
package com.brivitra.merchantapi.base.web.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * 接口文档：/v2/api-docs 与 /swagger-ui.html
 */
@Configuration
@EnableSwagger2
public class SwaggerConfig extends WebMvcConfigurerAdapter {

    @Bean
    public Docket api() {
        // Only handlers whose class carries @RestController are documented, and any path is
        // accepted, so controllers marked only with @Controller stay out of the docs.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(new ApiInfoBuilder().title("merchant-api").description("商户后台接口").version("1.0").build())
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths(PathSelectors.any())
                .build();
    }

    /**
     * 页面及其脚本、样式取自 springfox-swagger-ui 包内的 classpath 资源（可执行 jar 中不经 Servlet 容器查找）
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("swagger-ui.html").addResourceLocations("classpath:/META-INF/resources/");
        // The UI page loads its scripts and styles under /webjars/, so without this mapping the
        // page has no scripts or styles.
        registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
    }
}
