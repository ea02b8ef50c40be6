/*
 * Implements FeatureLifecycle with empty bodies, so initialize and stop have no effect.
 */
package crash.report

import app.valrato.SdkCore

internal class NoOpFeature() :
    FeatureLifecycle {

        override fun initialize(sdkCore: SdkCore) {
        }

        override fun stop() {
        }
}
