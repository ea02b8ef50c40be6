/*
 * Request body carrying a single switch for urgent ride notifications.
 */
package us.cylevik.client.request.settings

class UrgentRideSettingsRequest (
        val urgentRideNotificationsEnabled: Boolean
        )
