/*
 * Starts the Spring Boot application, and component scanning from this package picks up the
 * configuration and beans in the packages below it.
 */
package com.brivitra.merchantapi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MerchantApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(MerchantApiApplication.class, args);
    }
}
