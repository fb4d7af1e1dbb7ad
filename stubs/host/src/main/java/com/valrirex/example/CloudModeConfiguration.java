package com.valrirex.example;

import com.valrirex.cloud.CloudDictionaryProvider;
import com.valrirex.core.service.DictionaryServiceExtProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cloud mode (profile cloud): the host hands in a dictionary provider from a cloud package, in
 * place of the default one; the gateway settings are in application-cloud.yml.
 */
@Configuration
@Profile("cloud")
public class CloudModeConfiguration {

    @Bean
    public DictionaryServiceExtProvider cloudDictionaryProvider(JdbcTemplate jdbcTemplate) {
        return new CloudDictionaryProvider(jdbcTemplate);
    }
}
