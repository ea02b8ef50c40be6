/*
 * A two-argument function that ignores its arguments and returns the shared InitializationLogger,
 * so callers receive the logging function itself rather than the result of a log call.
 */
package io.refiner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InitializationLoggerFactory extends Lambda implements Function2 {
    public static final InitializationLoggerFactory instance = new InitializationLoggerFactory();

    public InitializationLoggerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        return InitializationLogger.instance;
    }
}
