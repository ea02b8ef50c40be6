/*
 * Organizer settings response: a ClientObject wrapping a nullable SettingsContainerResponseOrg.
 */
package us.cylevik.client.response.settings

import us.cylevik.client.data.ClientObject

class SettingsResponseOrganizer(val settings: SettingsContainerResponseOrg?) : ClientObject()
