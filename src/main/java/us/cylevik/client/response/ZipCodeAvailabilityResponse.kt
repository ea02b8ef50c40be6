/*
 * Wraps optional availability details for a zip code.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.ZipCodeAvailability

class ZipCodeAvailabilityResponse: ClientObject() {
    val zipcode: ZipCodeAvailability? = null
}
