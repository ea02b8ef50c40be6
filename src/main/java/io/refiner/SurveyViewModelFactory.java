/*
 * A two-argument function that ignores its arguments and returns a new RefinerSurveyViewModel on
 * every call; only the factory itself is a shared instance.
 */
package io.refiner;

import io.refiner.ui.RefinerSurveyViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SurveyViewModelFactory extends Lambda implements Function2 {
    public static final SurveyViewModelFactory instance = new SurveyViewModelFactory();

    public SurveyViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$viewModel, Object it) {
        return new RefinerSurveyViewModel();
    }
}
