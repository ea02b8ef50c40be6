/*
 * Driver settings response: a ClientObject wrapping a nullable SettingsContainerResponse.
 */
package us.cylevik.client.response.settings

import androidx.annotation.Keep
import us.cylevik.client.data.ClientObject

@Keep
class SettingsResponseDriver(
    val settings: SettingsContainerResponse?
) : ClientObject()
