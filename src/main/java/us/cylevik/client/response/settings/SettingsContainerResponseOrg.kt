/*
 * Organizer-side settings, all nullable: trip and age rules, push and location-send settings, and
 * a preemptive cancel window given as start and end hours.
 */
package us.cylevik.client.response.settings

import us.cylevik.client.response.AgeRestrictionResponse
import us.cylevik.client.response.TripSettingsOrg

class SettingsContainerResponseOrg(
    val trips: TripSettingsOrg?,
    val ageRestriction: AgeRestrictionResponse?,
    val pushNotificationsEnabled: Boolean?,
    val sendLocationFrequencySeconds: Int?,
    val preemptiveCancelWindowStartHour: Int?,
    val preemptiveCancelWindowEndHour: Int?
)
