// Stand-in for the Google Places SDK (not usable here): an autocomplete request and its builder.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds

class FindAutocompletePredictionsRequest private constructor(
    val query: String,
    val country: String?,
    val locationBias: RectangularBounds?,
    val sessionToken: AutocompleteSessionToken?
) {
    /**
     * Only these setters exist here; the Places SDK builder also has others, such as
     * setLocationRestriction and setOrigin.
     */
    class Builder {
        private var query = ""
        private var country: String? = null
        private var locationBias: RectangularBounds? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String): Builder = apply { this.query = query }

        fun setCountry(country: String?): Builder = apply { this.country = country }

        fun setLocationBias(locationBias: RectangularBounds?): Builder = apply { this.locationBias = locationBias }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder = apply { this.sessionToken = sessionToken }

        fun build(): FindAutocompletePredictionsRequest =
            FindAutocompletePredictionsRequest(query, country, locationBias, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
