/*
 * Carries a list of geocode results and an error message; results has a private setter, so outside
 * code can read it but not assign it.
 */
package us.cylevik.client.response.geocode

import java.util.ArrayList

import us.cylevik.client.data.ClientObject

class GeocodeResponse : ClientObject() {
    var errorMessage: String? = null

    var results: ArrayList<GeocodeResult>? = null
        private set
}
