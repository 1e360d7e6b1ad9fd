/*
 * When OperationLog is on the classpath, declares one OpLogExecutorBeanPostProcessor bean; with
 * proxyBeanMethods off, bean methods are not proxied.
 */
package org.evtania.autoconfigure.operation.async;

import org.evtania.log.operation.annotation.OperationLog;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the post processor that adapts executors for operation logging.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(OperationLog.class)
public class OpLogAsyncDefaultAutoConfiguration {

    /**
     * Static, so Spring can create this post processor early without first instantiating this
     * configuration class.
     */
    @Bean
    public static OpLogExecutorBeanPostProcessor oplogexecutorbeanpostprocessor() {
        return new OpLogExecutorBeanPostProcessor();
    }

}
