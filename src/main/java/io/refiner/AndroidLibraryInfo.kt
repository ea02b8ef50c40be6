/*
 * A process-wide singleton: the app id is fixed, and the mutable environment stays production
 * unless changed.
 */
package io.refiner

import io.refiner.shared.AppInfo
import io.refiner.shared.api.Environment

/**
 * The host's [AppInfo] for the SDK graph; the host sets [environment] before [Refiner.initialize].
 */
object AndroidLibraryInfo : AppInfo {
    override val appId: String = "io.refiner"

    override var environment: Environment = Environment.PROD
}
