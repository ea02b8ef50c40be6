/*
 * Cancellation reason that pairs a key with a description; @Keep stops the shrinker from removing
 * it.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
class DriverCancellationReason (
    val key: String?,
    val description: String?
)
