/*
 * Result of a zipcode lookup: service-area flag, zipcode, coordinates, city and state, each
 * nullable.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class FindZipcodeResponse(
    val inServiceArea: Boolean?,
    val zipcode: String?,
    val lat: Double?,
    val lng: Double?,
    val city: String?,
    val state: String?
) : ClientObject()
