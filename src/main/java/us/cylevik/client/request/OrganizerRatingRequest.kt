/*
 * Carries an organizer rating value, an optional comment and whether a future match is preferred.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

class OrganizerRatingRequest(
    val value: String,
    val comment: String?,
    val prefersFutureMatch: Boolean
) : ClientObject()
