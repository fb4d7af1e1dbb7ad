package com.valrirex.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example host: a plain Spring Boot web application that loads the devtools add-on
 * (through its auto-configuration) against PostgreSQL.
 */
@SpringBootApplication
public class ExampleHostApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleHostApplication.class, args);
    }
}
