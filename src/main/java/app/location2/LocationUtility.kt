/*
 * Groups location helpers built on the platform Geocoder, a remote geocode client, the Places
 * autocomplete API and a REST zipcode check. Address lookup by name tries the device Geocoder
 * first and falls back to the remote client. Autocomplete requests are biased toward the last
 * known location and return their results through callbacks. Most failures become null, false or a
 * log entry rather than an exception.
 */
package app.location2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.api.RestServiceV1
import app.geocode.GeocodeClientHolder
import listeners2.SelectionListener
import app.map.isBlankOrNull
import app.map.urlEncode
import app.map.containsAny
import app.resources.StringResources
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.cylevik.client.response.geocode.GeocodeResponse
import us.cylevik.client.util.AppLog
import java.io.IOException
import java.util.Locale
import kotlin.math.sqrt

object LocationUtility {

	/**
	 * Used by filterByPlaceTypes and includes ESTABLISHMENT. addressTypes below leaves it out, so
	 * callers who pass it to createTypeFilter keep only address-like predictions.
	 */
	private val placeTypes = arrayOf(
			Place.Type.STREET_ADDRESS,
			Place.Type.ESTABLISHMENT,
			Place.Type.PREMISE,
			Place.Type.SUBPREMISE)
	val addressTypes = arrayOf(
			Place.Type.STREET_ADDRESS,
			Place.Type.PREMISE,
			Place.Type.SUBPREMISE)

	fun isLocationEnabled(context: Context?): Boolean {
		if (context == null) {
			return false
		}

		val locationManager =
				context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
						?: return false

		// Only the GPS provider is checked, so a device with only network location enabled reports
		// false.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
	}

	// Boundary bounds around a latlng point
	fun boundsAround(center: LatLng, radius: Double): RectangularBounds {
		// The corners lie on the diagonals at radius times sqrt(2), at bearings 225 and 45
		// degrees. For example, radius 100000 puts each corner about 141421 m away, so the box
		// reaches roughly 100 km north, south, east and west of center.
		val southWest = SphericalUtil.computeOffset(center, radius*sqrt(2.0), 225.0)
		val northEast = SphericalUtil.computeOffset(center, radius*sqrt(2.0), 45.0)
		return RectangularBounds.newInstance(southWest, northEast)
	}

	// Address
	fun formatAddress(address: Address?): String? {
		if (address == null) {
			return null
		}

		val number = address.subThoroughfare
		val street = address.thoroughfare
		val city = address.locality
		val state = address.adminArea
		val zipcode = address.postalCode

		// All five parts must be present, giving "number street, city, state zipcode". If any one
		// is null, the result is null.
		return when (number != null &&
				street != null &&
				city != null &&
				state != null &&
				zipcode != null) {
			true -> String.format(Locale.getDefault(), "%s %s, %s, %s %s", number, street, city, state, zipcode)
			else -> null
		}
	}

	fun toAddress(geocodeResponse: GeocodeResponse?): Address? {
		val results = geocodeResponse?.results

		if (results == null || results.isEmpty()) {
			return null
		}

		// Only the first result is used. A result without a geometry location is rejected,
		// although the coordinates themselves come from result.lat and result.lng.
		val result = results.firstOrNull() ?: return null
		val location = result.geometry?.location

		if (location == null) {
			return null
		}

		val address = Address(Locale.getDefault())
		address.subThoroughfare = result.streetNumber
		address.thoroughfare = result.street
		address.locality = result.city
		address.adminArea = result.state
		address.postalCode = result.postalCode
		address.countryName = result.country
		address.latitude = result.lat
		address.longitude = result.lng

		return address
	}

	suspend fun getAddressDetailsFromAddressString(
			address: String?,
			context: Context?): Address? {
		if (address.isBlankOrNull() || context == null) {
			return null
		}

		return try {
			// The remote geocoder runs only when the device Geocoder returns null. An exception
			// thrown by either lookup makes the whole result null.
			getAddressDetailsFromAddressStringSDK(address, context) ?:
					getAddressObjectWithGoogleApi(address, context)
        } catch (ex: Exception) {
            null
        }
	}

	suspend fun getAddressDetailsFromAddressStringSDK(address: String, context: Context) : Address? {
		// Geocoder lookups block, so this one runs on the IO dispatcher. Any exception is logged
		// and gives null.
		return withContext(Dispatchers.IO) {
			var result: Address? = null
			try {
				val addresses = Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)
				if (addresses != null) {
					result = addresses.firstOrNull()
				}
			} catch (ex: Exception) {
				AppLog.logThrowable(ex, ex.message)
			}
			result
		}
	}

	fun getAddressFromLatLng(
			lat: Double,
			lon: Double,
			context: Context?): Address? {
		if (context == null) {
			return null
		}

		var res: Address?
		val geocoder = Geocoder(context, Locale.getDefault())

		// This lookup is not a suspend function, so the blocking Geocoder call runs on the
		// caller's thread. Only IOException is caught.
		try {
			val addresses = geocoder.getFromLocation(lat, lon, 1)
			res = if (addresses != null) addresses.firstOrNull() else null
		} catch (ex: IOException) {
			AppLog.logThrowable(ex, ex.message)
			res = null
		}

		return res
	}

	suspend fun getAddressObjectWithGoogleApi(address: String?, context: Context?): Address? {
		if (address.isBlankOrNull() || context == null) {
			return null
		}

		// The address is URL-encoded before it reaches the geocode client. A missing holder, a
		// missing client or a null response gives null.
		val encodedAddress = address.urlEncode()
		val geocodeApiKey = context.getString(StringResources.geocode_api_key)
		val client = GeocodeClientHolder.getInstance()?.getClient() ?: return null
		val geocodeResponse = client.geocode(encodedAddress, geocodeApiKey) ?: return null

		return toAddress(geocodeResponse)
	}

	// Autocomplete
	fun fetchAutocompleteResults(
			query: String?,
			lastLocation: Location?,
			placesClient: PlacesClient?,
			filterByTypes: Boolean,
			callback: SelectionListener<List<AutocompletePrediction>>) {
		// When the query or the client is null, the method returns without ever calling the
		// callback.
		if (query == null || placesClient == null) {
			return
		}

		// Create a new token for the autocomplete session.
		val token = AutocompleteSessionToken.newInstance()

		// Create a RectangularBounds object.
		val rectangularBounds =
				if (lastLocation != null) boundsAround(LatLng(lastLocation.latitude, lastLocation.longitude), 100000.0)
				else null

		// Use the builder to create a FindAutocompletePredictionsRequest.
		val requestBuilder = FindAutocompletePredictionsRequest.builder()
		// With radius 100000 the bias is a box of about 200 km on each side around the last
		// location. Without a location, no bias is set.
		if (rectangularBounds != null) {
			requestBuilder.setLocationBias(rectangularBounds)
		}

		val request = requestBuilder
				.setCountry("us")
				.setSessionToken(token)
				.setQuery(query)
				.build()

		// The callback runs only on success. On failure the error is logged and the callback is
		// never invoked.
		placesClient.findAutocompletePredictions(request)
				.addOnSuccessListener { response ->
					val places = arrayListOf<AutocompletePrediction>().plus(response.autocompletePredictions)

					callback.onSelected(when (filterByTypes) {
						// Filtering uses placeTypes, which keeps establishments as well as
						// addresses.
						true -> filterByPlaceTypes(places)
						else -> places
					})
				}
				.addOnFailureListener { e ->
					logPlaceNotFound(e)
				}
	}

	fun fetchPredictionsByType(
			query: String,
			lastLocation: Location?,
			placesClient: PlacesClient,
			allowedTypes: Array<Place.Type>?,
			callback: (List<AutocompletePrediction>) -> Unit) {
		fetchAutocompletePredictions(
				query = query,
				lastLocation = lastLocation,
				placesClient = placesClient,
				filter = createTypeFilter(allowedTypes),
				callback = callback)
	}

	/**
	 * A null type array yields a null filter, so every prediction passes. Otherwise a prediction
	 * is kept when any of its types is in the array.
	 */
	fun createTypeFilter(allowedTypes: Array<Place.Type>?) : ((AutocompletePrediction) -> Boolean)? {
		return when (allowedTypes) {
			null -> null
			else ->  { prediction : AutocompletePrediction ->
				prediction.placeTypes.containsAny(allowedTypes)
			}
		}
	}

	fun fetchAutocompletePredictions(
			query: String,
			lastLocation: Location?,
			placesClient: PlacesClient,
			filter: (( AutocompletePrediction) -> Boolean)?,
			callback: (List<AutocompletePrediction>) -> Unit) {
		// Create a new token for the autocomplete session.
		val token = AutocompleteSessionToken.newInstance()

		// Create a RectangularBounds object.
		val rectangularBounds =
				if (lastLocation != null) boundsAround(LatLng(lastLocation.latitude, lastLocation.longitude), 100000.0)
				else null

		// Use the builder to create a FindAutocompletePredictionsRequest.
		val requestBuilder = FindAutocompletePredictionsRequest.builder()
		if (rectangularBounds != null) {
			requestBuilder.setLocationBias(rectangularBounds)
		}

		val request = requestBuilder
				.setCountry("us")
				.setSessionToken(token)
				.setQuery(query)
				.build()

		placesClient.findAutocompletePredictions(request)
				.addOnSuccessListener { response ->
					val places = arrayListOf<AutocompletePrediction>().plus(response.autocompletePredictions)
					// When no filter is given, the full copied list is passed on.
					callback((filter?.let { places.filter(it) } ?: places))
				}
				.addOnFailureListener { e ->
					logPlaceNotFound(e)
				}
	}

	/** Opens [url] in the app that handles it, in a new task; nothing happens without a context. */
	fun openUrl(url: String, context: Context?) {
		context ?: return
		val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
				.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
		// FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
		// Activity.
		context.startActivity(intent)
	}

	private fun logPlaceNotFound(e: Exception) {
		// Only ApiException is logged, along with its status code. Other failures are dropped
		// silently.
		if (e is ApiException) {
			val apiException = e
			val statusCode = apiException.statusCode
			AppLog.logInfo("Place not found: $statusCode")
		}
	}

	fun filterByPlaceTypes(placesList: List<AutocompletePrediction>?): List<AutocompletePrediction> {

		// A null input gives a new empty list. A non-null input is copied, so the caller's list is
		// never modified.
		if (placesList == null) {
			return arrayListOf()
		}

		// Drop the predictions that have none of the accepted place types
		val placesCopy = ArrayList(placesList)
		var i = 0
		var prediction: AutocompletePrediction
		while (i < placesCopy.size) {
			prediction = placesCopy[i]
			if (!prediction.placeTypes.containsAny(placeTypes)) {
				// Removing at i and then decrementing means the following i++ checks the same
				// index again. For example, in [A, B, C] with B rejected at i=1, B is removed, i
				// goes to 0 and then back to 1, and C, now at index 1, is checked next.
				placesCopy.removeAt(i--)
			}
			i++
		}

		return placesCopy
	}

	suspend fun isZipcodeInServiceArea(zipcode: String?, context: Context?): Boolean {
		if (context == null || zipcode.isBlankOrNull()) {
			// A missing context or a blank zipcode counts as in the service area. A missing
			// service or API, a null response or any exception counts as outside it.
			return true
		}

		return try {
			val rest = RestServiceV1.getInstance() ?: return false
			val api = rest.api ?: return false
			val response = api.getZipCodeAvailability(zipcode)
			// The result is true only when the response's zipcode reports isOpen() as true.
			response?.zipcode?.isOpen() == true
		} catch (ex: Exception) {
			false
		}
	}
}
