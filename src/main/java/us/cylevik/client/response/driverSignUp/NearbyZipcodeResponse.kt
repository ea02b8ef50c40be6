/*
 * Wraps a nullable list of NearbyZipcode entries and extends ClientObject.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class NearbyZipcodeResponse(
    val zipcodes: List<NearbyZipcode>?
) : ClientObject()
