/*
 * Builds the shared-model RefinerConfigs from a captured RefinerConfigs by copying its project id
 * and debug-mode flag.
 */
package io.refiner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RefinerConfigsFactory extends Lambda implements Function2 {

    public final RefinerConfigs configs;

    public RefinerConfigsFactory(RefinerConfigs configs) {
        super(2);
        this.configs = configs;
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        // The values are read on each invoke, and each call returns a new object.
        return new io.refiner.shared.model.RefinerConfigs(configs.getProjectId(), configs.getEnableDebugMode());
    }
}
