/*
 * A two-argument function that ignores both arguments and returns the Context given at
 * construction, so every call yields the same object.
 */
package io.refiner;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContextFactory extends Lambda implements Function2 {
    public final Context context;

    public ContextFactory(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        return context;
    }
}
