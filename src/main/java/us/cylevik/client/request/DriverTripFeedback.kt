/*
 * One feedback entry: a required rating plus an optional waypoint id, comment and list of feedback
 * strings, each defaulting to null.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientResource
import us.cylevik.client.data.DriverTripRating

class DriverTripFeedback(
    val rating: DriverTripRating,
    val waypointId: String? = null,
    val comment: String? = null,
    val feedback: List<String>? = null
) : ClientResource()
