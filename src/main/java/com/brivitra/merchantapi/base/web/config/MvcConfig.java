/*
 * Customises Spring MVC: applies the login interceptor to every request path, replaces the default
 * HTTP message converters with a fixed UTF-8 list ending in Jackson, and lets data binding turn
 * 13-character millisecond timestamps into Date values.
 */
package com.brivitra.merchantapi.base.web.config;

import com.brivitra.merchantapi.base.web.interceptor.MerLoginInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import javax.xml.transform.Source;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.support.AllEncompassingFormHttpMessageConverter;
import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class MvcConfig extends WebMvcConfigurerAdapter {
    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    private MerLoginInterceptor merLoginInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The pattern matches all paths, so every handled request passes through the interceptor
        // before reaching a controller.
        registry.addInterceptor(merLoginInterceptor).addPathPatterns("/**");
    }

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Adding to this list means Spring skips its own default converters, so only the six added
        // here are used, tried in list order; the String converter comes first so String return
        // values are written as plain text rather than by Jackson as JSON strings.
        StringHttpMessageConverter stringConverter = new StringHttpMessageConverter();
        stringConverter.setDefaultCharset(StandardCharsets.UTF_8);
        // Stops the converter from listing every supported charset in an Accept-Charset response
        // header.
        stringConverter.setWriteAcceptCharset(false);
        converters.add(stringConverter);
        ByteArrayHttpMessageConverter byteArrayHttpMessageConverter = new ByteArrayHttpMessageConverter();
        byteArrayHttpMessageConverter.setDefaultCharset(StandardCharsets.UTF_8);
        converters.add(byteArrayHttpMessageConverter);
        ResourceHttpMessageConverter resourceHttpMessageConverter = new ResourceHttpMessageConverter();
        resourceHttpMessageConverter.setDefaultCharset(StandardCharsets.UTF_8);
        converters.add(resourceHttpMessageConverter);
        SourceHttpMessageConverter<Source> sourceHttpMessageConverter = new SourceHttpMessageConverter<>();
        sourceHttpMessageConverter.setDefaultCharset(StandardCharsets.UTF_8);
        converters.add(sourceHttpMessageConverter);
        AllEncompassingFormHttpMessageConverter allEncompassingFormHttpMessageConverter = new AllEncompassingFormHttpMessageConverter();
        allEncompassingFormHttpMessageConverter.setCharset(StandardCharsets.UTF_8);
        converters.add(allEncompassingFormHttpMessageConverter);

        // Passing the application context lets Jackson handlers be created with Spring autowiring;
        // being last, this converter is reached only after the earlier converters decline a type.
        MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter(Jackson2ObjectMapperBuilder.json().applicationContext(applicationContext).build());
        converters.add(mappingJackson2HttpMessageConverter);
    }

    @Override
    public void addFormatters(FormatterRegistry registry) {
        // Blank or null input binds to null; otherwise the trimmed text must be exactly 13
        // characters and is read as epoch milliseconds, so " 1234567890123 " becomes new
        // Date(1234567890123L), while "12345" throws. A 13-character value that is not a number
        // also throws NumberFormatException, from parseLong.
        registry.addConverter(String.class, Date.class, source -> {
            if(StringUtils.isNotBlank(source)) {
                source = source.trim();
                if(source.length() != 13) {
                    throw new NumberFormatException("时间戳长度必须是13位数字!");
                }
                return new Date(Long.parseLong(source));
            } else {
                return null;
            }
        });
    }
}
