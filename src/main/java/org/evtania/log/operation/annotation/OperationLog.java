package org.evtania.log.operation.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method whose calls are operation-logged. */
@Retention(RetentionPolicy.RUNTIME)
public @interface OperationLog {
}
