/*
 * A Kotlin two-argument lambda with arity 2 passed to Lambda. It keeps no state, so the single
 * shared instance below can serve every caller.
 */
package io.refiner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Factory returning Kermit's Logger.Companion; both arguments are ignored.
 */
public final class DefaultDependencyFactory extends Lambda implements Function2 {
    public static final DefaultDependencyFactory instance = new DefaultDependencyFactory();

    public DefaultDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        return co.touchlab.kermit.Logger.Companion;
    }
}
