package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * A waypoint's place: its address and coordinates.
 */
class SimpleLocationResponse(val address: String?, val lat: Double?, val lng: Double?) : ClientObject()
