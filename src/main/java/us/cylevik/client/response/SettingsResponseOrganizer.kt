/*
 * Wraps a nullable SettingsContainerResponseOrg as one ClientObject.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class SettingsResponseOrganizer(
    val settings: SettingsContainerResponseOrg?
) : ClientObject()
