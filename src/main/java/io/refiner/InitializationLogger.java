/*
 * A zero-argument function; each call writes a success message at info level under the "Refiner"
 * tag.
 */
package io.refiner;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InitializationLogger extends Lambda implements Function0 {
    public static final InitializationLogger instance = new InitializationLogger();

    public InitializationLogger() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns the int result of Log.i, boxed.
        return Log.i("Refiner", "Refiner SDK is initialized successfully!");
    }
}
