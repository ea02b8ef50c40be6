/*
 * Holds a street address, city-and-state text and the matching place model.
 */
package app.address

import us.cylevik.common.model.PlacesModel

class AddressInfo(
        val streetAddress: CharSequence,
        val cityState: String,
        val place: PlacesModel
)
