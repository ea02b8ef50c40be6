/*
 * A two-argument function that ignores its arguments and always returns the AndroidLibraryInfo
 * singleton; it holds no state, so one shared instance serves all callers.
 */
package io.refiner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LibraryInfoFactory extends Lambda implements Function2 {
    public static final LibraryInfoFactory instance = new LibraryInfoFactory();

    public LibraryInfoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        return AndroidLibraryInfo.INSTANCE;
    }
}
