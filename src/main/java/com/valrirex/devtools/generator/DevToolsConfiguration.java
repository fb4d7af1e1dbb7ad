package com.valrirex.devtools.generator;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 代码生成器配置
 *
 */
@Order(998)
@Configuration
@ConditionalOnWebApplication
@EnableAsync
@EnableConfigurationProperties(DevToolsProperties.class)
@ComponentScan("com.valrirex.devtools")
@MapperScan("com.valrirex.devtools.v2.mapper")
@Deprecated
public class DevToolsConfiguration implements DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(DevToolsConfiguration.class);

    @Deprecated
    @Override
    public void destroy() throws Exception {
        UiResourceInstaller.cleanOldUi();
    }
}
