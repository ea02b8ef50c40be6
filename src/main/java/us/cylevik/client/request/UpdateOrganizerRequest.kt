/*
 * Holds one Organizer under the property organizer, fixed at construction.
 */
package us.cylevik.client.request

import us.cylevik.client.data.Organizer

class UpdateOrganizerRequest(val organizer: Organizer)
