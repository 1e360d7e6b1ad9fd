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
        // wrapped twice. Otherwise each call builds a new OpLogExecutor, and a null executor is
        // wrapped too.
        return delegate.getAsyncExecutor() instanceof OpLogExecutor ?
                delegate.getAsyncExecutor() : new OpLogExecutor(delegate.getAsyncExecutor());
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Exception handling passes through from the delegate unchanged.
        return delegate.getAsyncUncaughtExceptionHandler();
    }

}
