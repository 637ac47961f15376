package stubs.server;

import com.brivitra.dream.common.config.RedisConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

import java.util.Properties;

/**
 * Stand-in for the three back-end servers that merchant-api calls (mbr-server, merchant-server and
 * complex-server): their service interfaces answered by @RestControllers over an in-memory Store.
 * It reads its own settings (stubs-server.properties), never the program's application.yml; it
 * leaves Netflix's global configuration (Archaius) to the program, which may run in the same JVM.
 */
@SpringBootApplication(excludeName = "org.springframework.cloud.netflix.archaius.ArchaiusAutoConfiguration")
@Import(RedisConfig.class)
public class StubServerApplication {

    public static void main(String[] args) {
        start(args);
    }

    public static ConfigurableApplicationContext start(String... args) {
        SpringApplication application = new SpringApplication(StubServerApplication.class);
        Properties defaults = new Properties();
        defaults.setProperty("spring.config.name", "stubs-server");
        application.setDefaultProperties(defaults);
        return application.run(args);
    }
}
