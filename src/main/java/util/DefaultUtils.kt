/*
 * Exposes Kermit's shared Logger object through a companion.
 */
package util

import co.touchlab.kermit.Logger

/**
 * Shared helpers of the survey SDK: [logger] is the SDK's Kermit logger.
 */
class DefaultUtils {
    companion object {
        val logger: Logger = Logger
    }
}
