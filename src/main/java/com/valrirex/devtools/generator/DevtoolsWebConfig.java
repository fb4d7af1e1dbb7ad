/*
 * Declares two Spring beans for the devtools module. The first is a named RestTemplate whose only
 * message converter is a Jackson converter set up for this module's JSON. The second is a servlet
 * filter registration that puts ConfigGuardFilter ahead of other filters on one URL pattern.
 */
package com.valrirex.devtools.generator;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 工具类配置
 *
 */
@Configuration
@Deprecated
 public class DevtoolsWebConfig {
    /**
     * REST配置
     */
    @Bean("valrirexDevtoolsRestTemplate")
    @Deprecated
     public RestTemplate restTemplate() {
        OkHttp3ClientHttpRequestFactory requestFactory = new OkHttp3ClientHttpRequestFactory();
        // Both timeouts are in milliseconds: 120 * 1000 = 120000, so each of connecting and
        // reading may take two minutes.
        requestFactory.setConnectTimeout(120 * 1000);
        requestFactory.setReadTimeout(120 * 1000);

        RestTemplate restTemplate = new RestTemplate(requestFactory);
        MappingJackson2HttpMessageConverter messageConverter = new MappingJackson2HttpMessageConverter();

        ObjectMapper objectMapper = messageConverter.getObjectMapper();
        SimpleModule simpleModule = new SimpleModule();
        // Null properties are left out of request bodies instead of being written as JSON null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Long, long and BigInteger values are written as JSON strings, so a value such as
        // 9007199254740993 arrives as text rather than as a number that a JavaScript double cannot
        // hold exactly.
        simpleModule.addSerializer(Long.class, ToStringSerializer.instance);
        simpleModule.addSerializer(Long.TYPE, ToStringSerializer.instance);
        simpleModule.addSerializer(BigInteger.class, ToStringSerializer.instance);
        objectMapper.registerModule(simpleModule);
        // Unknown fields in responses are ignored instead of failing deserialization.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        objectMapper.setTimeZone(TimeZone.getTimeZone(Base64Utils.decodeBase64("R01UKzg=")));
        messageConverter.setObjectMapper(objectMapper);

        // 添加 text/plain 与 text/html 解析
        List<MediaType> mediaTypes = new ArrayList<>();
        mediaTypes.add(MediaType.APPLICATION_JSON);
        mediaTypes.add(MediaType.TEXT_PLAIN);
        mediaTypes.add(MediaType.TEXT_HTML);
        // Replaces the converter's default JSON-only list, so plain-text and HTML responses are
        // also parsed as JSON.
        messageConverter.setSupportedMediaTypes(mediaTypes);
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        messageConverter.setObjectMapper(objectMapper);

        List<HttpMessageConverter<?>> converters = new ArrayList<>(1);
        converters.add(messageConverter);
        // Replaces all default converters, so this template reads and writes bodies only through
        // this Jackson converter.
        restTemplate.setMessageConverters(converters);
        return restTemplate;
    }

    /**
     * 注册输出路径的Filter，优先级最高
     */
    @Bean
    @Deprecated
     public FilterRegistrationBean<ConfigGuardFilter> devtoolsFilterRegistration() {
        FilterRegistrationBean<ConfigGuardFilter> registration = new FilterRegistrationBean<>();
        registration.setFilter(new ConfigGuardFilter());
        registration.addUrlPatterns(Base64Utils.decodeBase64("L3ZhbHJpcmV4L2RldnRvb2xzLyo="));
        // Integer.MIN_VALUE is the lowest possible order, so this filter runs before any
        // registered filter with a higher order value.
        registration.setOrder(Integer.MIN_VALUE);
        return registration;
    }
}
