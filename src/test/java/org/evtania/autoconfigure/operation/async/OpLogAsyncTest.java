/*
 * Starts an auto-configured Spring context with a single-thread AsyncConfigurer and checks that an
 * @Async method reads the caller's MDC value. It also checks that wrapping a configurer that
 * supplies no executor still yields null.
 */
package org.evtania.autoconfigure.operation.async;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.*;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.*;
import org.springframework.scheduling.annotation.*;

class OpLogAsyncTest {

    @EnableAutoConfiguration
    @EnableAsync
    @Import(Service.class)
    static class App {
        @Bean
        AsyncConfigurer configurer() {
            return new AsyncConfigurer() {
                // With one worker thread, the async call never runs on the test thread, so the MDC
                // value can only get there by being carried over.
                final Executor executor = Executors.newSingleThreadExecutor();
                public Executor getAsyncExecutor() { return executor; }
            };
        }
    }

    static class Service {
        @Async
        public CompletableFuture<String> user() {
            return CompletableFuture.completedFuture(MDC.get("user"));
        }
    }

    @Test
    void asyncTaskSeesCallerMdc() throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(App.class)) {
            // The value is put on the test thread after startup, so the assertion passes only if
            // it reaches the executor's thread at submit time.
            MDC.put("user", "ann");
            assertEquals("ann", context.getBean(Service.class).user().get());
        }
    }

    @Test
    void noExecutorStaysNull() {
        // The empty configurer gets null from AsyncConfigurer's default method, and the wrapper is
        // expected to pass that null on rather than supply an executor.
        assertNull(new OpLogAsyncCustomizer(new AsyncConfigurer() { }).getAsyncExecutor());
    }

}
