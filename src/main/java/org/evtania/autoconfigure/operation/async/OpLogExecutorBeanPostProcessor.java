/*
 * Swaps each AsyncConfigurer bean, once it is initialized, for an OpLogAsyncCustomizer built
 * around it, and returns every other bean unchanged.
 */
package org.evtania.autoconfigure.operation.async;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.scheduling.annotation.AsyncConfigurer;

/** Wraps each {@link AsyncConfigurer} bean in an {@link OpLogAsyncCustomizer}. */
public class OpLogExecutorBeanPostProcessor implements BeanPostProcessor {

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        // The second instanceof check stops a bean that is already a customizer from being wrapped
        // again if the processor is handed the wrapper itself.
        return bean instanceof AsyncConfigurer configurer && !(bean instanceof OpLogAsyncCustomizer) ?
                new OpLogAsyncCustomizer(configurer) : bean;
    }

}
