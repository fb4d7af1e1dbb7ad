package com.valrirex.cloud;

import com.valrirex.core.service.impl.DictionaryServiceExtImpl;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The example host's dictionary provider in cloud mode: the host framework's dictionary service,
 * handed in from a cloud package, so that the add-on sends its dictionary and menu jobs to the
 * cloud gateway. Only the package differs from the default provider.
 */
public class CloudDictionaryProvider extends DictionaryServiceExtImpl {

    public CloudDictionaryProvider(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
    }
}
