/*
 * Holds TripSettingsOrg trips, an age restriction, a push-notification flag and a location send
 * interval in seconds.
 */
package us.cylevik.client.response

class SettingsContainerResponseOrg(
    val trips: TripSettingsOrg?,
    val ageRestriction: AgeRestrictionResponse?,
    val pushNotificationsEnabled: Boolean?,
    val sendLocationFrequencySeconds: Int?
)
