/*
 * Wraps nullable driver settings; driverIsPaused reads its pause reason, and @Keep guards it
 * against shrinking.
 */
package us.cylevik.client.response

import androidx.annotation.Keep
import us.cylevik.client.data.ClientObject

@Keep
class SettingsResponseDriver(
    val settings: SettingsContainerResponse?
) : ClientObject()
