/*
 * Holds one part of a geocoded address: its long and short names and the type tags that classify
 * it.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class AddressComponent {
    @JvmField
    var longName: String? = null
    var shortName: String? = null
    @JvmField
    var types: Array<String>? = null
}
