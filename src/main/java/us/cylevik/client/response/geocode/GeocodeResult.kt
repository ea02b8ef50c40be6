/*
 * Models one geocoding result, with address parts, formatted text, geometry and a place
 * identifier. Read-only properties such as city, state and postalCode each scan the address parts
 * for a fixed type tag and return the long name of the first match. The lat and lng properties
 * read the geometry's point location.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class GeocodeResult {
	var addressComponents: Array<AddressComponent>? = null
	var formattedAddress: String? = null
	var geometry: Geometry? = null
	var placeId: String? = null
	
	// Returns the long name of the first address component tagged with the given type.
	private fun getAddressComponent(key: String?): String? {
		// A null key matches nothing, so the method returns at once.
		if (key == null) return null
		// If addressComponents is null, the range is 0 until 0, so the loop never runs and the
		// method falls through to null.
		for (i in 0 until (addressComponents?.size ?: 0)) {
			val component = addressComponents?.get(i)
			// Skips parts with null or empty type arrays. Because the method returns on the first
			// hit, a tag that appears on several parts yields only the earliest part's long name.
			if (component?.types != null && component.types?.isEmpty() != true) {
				for (j in 0 until (component.types?.size ?: 0)) {
					if (component.types?.get(j) == key) return component.longName
				}
			}
		}
		return null
	}
	
	val city: String? get() = getAddressComponent(KEY_CITY)
	
	val country: String? get() = getAddressComponent(KEY_COUNTRY)
	
	val county: String? get() = getAddressComponent(KEY_COUNTY)
	
	val neighborhood: String? get() = getAddressComponent(KEY_NEIGHBORHOOD)
	
	val postalCode: String? get() = getAddressComponent(KEY_POSTAL_CODE)
	
	val state: String? get() = getAddressComponent(KEY_STATE)
	
	val street: String? get() = getAddressComponent(KEY_STREET)
	
	val streetNumber: String? get() = getAddressComponent(KEY_STREET_NUMBER)
	
	/**
	 * Falls back to -1.0 when either geometry or its location is null; lng below does the same.
	 */
	val lat: Double get() = geometry?.location?.lat ?: -1.0
	
	val lng: Double get() = geometry?.location?.lng ?: -1.0
	
	companion object {
		
		/**
		 * These tag strings select the part each property reads, for example city returns the long
		 * name of the first part tagged "locality".
		 */
		private const val KEY_CITY = "locality"
		private const val KEY_COUNTRY = "country"
		private const val KEY_COUNTY = "administrative_area_level_2"
		private const val KEY_NEIGHBORHOOD = "neighborhood"
		private const val KEY_POSTAL_CODE = "postal_code"
		private const val KEY_STATE = "administrative_area_level_1"
		private const val KEY_STREET = "route"
		private const val KEY_STREET_NUMBER = "street_number"
	}
}
