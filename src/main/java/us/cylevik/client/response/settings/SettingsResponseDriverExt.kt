@file:JvmName("SettingsResponseDriverKt")

package us.cylevik.client.response.settings

/**
 * Do we have a pausedInfo reason text.
 */
fun SettingsResponseDriver.driverIsPaused() =
    !settings?.driverPausedInfo?.reasonText.isNullOrBlank()
