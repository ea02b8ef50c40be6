/*
 * A two-argument function that ignores its arguments and returns the SharedPreferences held by
 * Refiner.INSTANCE.
 */
package io.refiner;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SharedPreferencesFactory extends Lambda implements Function2 {
    public static final SharedPreferencesFactory instance = new SharedPreferencesFactory();

    public SharedPreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        // The value is read on each call rather than at construction, so the result is whatever
        // Refiner holds when the function is invoked.
        SharedPreferences sharedPreferences = Refiner.INSTANCE.getSharedPreferences();

        return sharedPreferences;

    }
}
