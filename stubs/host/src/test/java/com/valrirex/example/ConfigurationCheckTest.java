package com.valrirex.example;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.vo.Status;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Without a code output path the add-on stops the host's start.
 */
class ConfigurationCheckTest {

    @Test
    void startStopsWithoutOutputPath() {
        IllegalStateException failure = assertThrows(IllegalStateException.class, () ->
                new SpringApplicationBuilder(ExampleHostApplication.class)
                        // no settings files: the database only, no output path
                        .run("--spring.config.name=none", "--server.port=0",
                                "--spring.datasource.url=jdbc:postgresql://localhost:5432/valrirex_devtools_test",
                                "--spring.datasource.username=valrirex", "--spring.datasource.password=valrirex"));
        BusinessException cause = (BusinessException) failure.getCause();
        assertEquals(Status.FAIL_VALIDATION, cause.getStatus());
    }
}
