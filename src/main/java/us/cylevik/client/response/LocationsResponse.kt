package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Location

/**
 * Stores a list of locations.
 *
 */
class LocationsResponse(
    val locations: List<Location>?,
) : ClientObject()
