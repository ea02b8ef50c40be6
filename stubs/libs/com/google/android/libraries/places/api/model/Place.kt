// Stand-in for the Google Places SDK (not usable here): Place, only its Type names that the app uses.
package com.google.android.libraries.places.api.model

class Place private constructor() {
    enum class Type { STREET_ADDRESS, ESTABLISHMENT, PREMISE, SUBPREMISE }
}
