package us.cylevik.client.response

import us.cylevik.client.data.RiderContact

/**
 * Stores the rider contact details.
 *
 */
class RiderContactResponse(
    val passengersContact: RiderContact?,
)
