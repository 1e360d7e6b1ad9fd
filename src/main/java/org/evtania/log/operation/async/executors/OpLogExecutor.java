/*
 * Decorates another Executor so that each task runs with the MDC map its submitter held at submit
 * time, not whatever the worker thread had. After the task, the worker's own earlier map is put
 * back.
 */
package org.evtania.log.operation.async.executors;

import java.util.Map;
import java.util.concurrent.Executor;

import org.slf4j.MDC;

/** Runs each task on the delegate with the submitting thread's MDC. */
public class OpLogExecutor implements Executor {

    private final Executor delegate;

    public OpLogExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        // This snapshot is taken on the submitting thread before the handoff, and it is null when
        // that thread has no MDC.
        Map<String, String> context = MDC.getCopyOfContextMap();
        delegate.execute(() -> {
            Map<String, String> previous = MDC.getCopyOfContextMap();
            // A null snapshot becomes an empty map, so the task starts with a cleared context
            // rather than the worker's leftovers.
            MDC.setContextMap(context == null ? Map.of() : context);
            try {
                task.run();
            } finally {
                // Restoring in finally keeps this task's values out of later tasks on a reused
                // worker, even when run throws.
                MDC.setContextMap(previous == null ? Map.of() : previous);
            }
        });
    }

}
