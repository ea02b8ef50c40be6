/*
 * Describes a rectangle by its northeast and southwest corners, each a latitude and longitude
 * pair.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class Bounds {
	var northeast: Bound? = null
	var southwest: Bound? = null
	
	class Bound {
		var lat = 0.0
		var lng = 0.0
	}
}
