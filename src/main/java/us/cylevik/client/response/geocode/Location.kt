/*
 * Holds a point as latitude and longitude, both defaulting to zero.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class Location {
	var lat = 0.0
	var lng = 0.0
}
