/*
 * Spring configuration that binds the Environment into PropertiesUtils, registers ContextHelper
 * and, unless the application defines its own, a JdbcTemplate-backed dictionary service and a
 * MetaObjectHandler setting updateTime on update.
 */
package com.valrirex.core.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.valrirex.core.service.DictionaryServiceExtProvider;
import com.valrirex.core.service.impl.DictionaryServiceExtImpl;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.PropertiesUtils;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Date;

/**
 * Stand-in for the host framework's auto-configuration: the context and settings holders, the
 * default dictionary service and the update-time filler.
 */
@Configuration
public class CoreAutoConfiguration implements EnvironmentAware {

    @Override
    public void setEnvironment(Environment environment) {
        PropertiesUtils.bindEnvironment(environment);
    }

    @Bean
    public static ContextHelper contextHelper() {
        return new ContextHelper();
    }

    @Bean
    @ConditionalOnMissingBean(DictionaryServiceExtProvider.class)
    public DictionaryServiceExtProvider dictionaryServiceExtProvider(JdbcTemplate jdbcTemplate) {
        return new DictionaryServiceExtImpl(jdbcTemplate);
    }

    /** fills updateTime when an entity that has it is updated */
    @Bean
    @ConditionalOnMissingBean(MetaObjectHandler.class)
    public MetaObjectHandler updateTimeFiller() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                strictUpdateFill(metaObject, "updateTime", Date.class, new Date());
            }
        };
    }
}
