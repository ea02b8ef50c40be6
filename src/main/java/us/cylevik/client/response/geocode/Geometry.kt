/*
 * Groups a result's optional bounding box and its point location.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class Geometry {
	var bounds: Bounds? = null
	var location: Location? = null
}
