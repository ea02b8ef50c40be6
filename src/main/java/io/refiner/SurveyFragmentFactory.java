/*
 * A two-argument function that ignores its arguments and creates a new RefinerSurveyFragment on
 * every call, so no fragment instance is shared between callers.
 */
package io.refiner;

import io.refiner.ui.RefinerSurveyFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SurveyFragmentFactory extends Lambda implements Function2 {
    public static final SurveyFragmentFactory instance = new SurveyFragmentFactory();

    public SurveyFragmentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$fragment, Object it) {
        return new RefinerSurveyFragment();
    }
}
