package org.evtania.autoconfigure.operation.async;

import java.util.concurrent.Executor;

import org.evtania.log.operation.async.executors.OpLogExecutor;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;

/**
 * Wraps the delegate's async executor in an {@link OpLogExecutor} unless it already is one.
 */
public class OpLogAsyncCustomizer extends AsyncConfigurerSupport {

    private final AsyncConfigurer delegate;

    public OpLogAsyncCustomizer(AsyncConfigurer delegate) {
        this.delegate = delegate;
    }

    @Override
    public Executor getAsyncExecutor() {
        // The instanceof check keeps an executor that is already an OpLogExecutor from being
        // wrapped twice, and a null executor is returned as null. Otherwise each call builds a
        // new OpLogExecutor.
        Executor executor = delegate.getAsyncExecutor();
        return executor == null || executor instanceof OpLogExecutor ?
                executor : new OpLogExecutor(executor);
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Exception handling passes through from the delegate unchanged.
        return delegate.getAsyncUncaughtExceptionHandler();
    }

}
