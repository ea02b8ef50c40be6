@file:JvmName("SettingsResponseDriverKt")

package us.cylevik.client.response

// A driver counts as paused when a non-blank pause reason is present.
fun SettingsResponseDriver.driverIsPaused(): Boolean {
    // A null settings, null pause info, empty or whitespace-only reason all yield false.
    return !settings?.driverPausedInfo?.reasonText.isNullOrBlank()
}
