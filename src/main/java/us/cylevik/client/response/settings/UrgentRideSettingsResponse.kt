/*
 * Urgent ride settings with one nullable notification toggle, nested in SettingsContainerResponse.
 */
package us.cylevik.client.response.settings

class UrgentRideSettingsResponse(
    val urgentRideNotificationsEnabled: Boolean?
)
