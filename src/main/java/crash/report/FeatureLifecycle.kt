/*
 * Declares a feature's two hooks: initialize receives the SdkCore, and stop takes no arguments.
 */
package crash.report

import app.valrato.SdkCore

/**
 * Feature lifecycle.
 */
internal interface FeatureLifecycle {

    fun initialize(sdkCore: SdkCore)
    fun stop()
}
