/*
 * Holds one waypoint: a nullable id, the passengers there as SimplePassengerResponse items, a
 * SimpleLocationResponse and an estimated arrival DateTime.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class SimpleWaypointResponse internal constructor(
    val id: Int?,
    val passengers: List<SimplePassengerResponse>?,
    val location: SimpleLocationResponse?,
    val estimatedArrivesAt: DateTime?
) : ClientObject()
