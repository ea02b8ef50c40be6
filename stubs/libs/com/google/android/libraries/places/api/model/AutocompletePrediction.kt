// Stand-in for the Google Places SDK (not usable here): one autocomplete prediction.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle

class AutocompletePrediction(
    val placeId: String,
    val placeTypes: List<Place.Type>,
    private val primaryText: String,
    private val secondaryText: String
) {
    /** The style would mark the matched part; the stand-in returns plain text. */
    fun getPrimaryText(matchStyle: CharacterStyle?): CharSequence = primaryText

    fun getSecondaryText(matchStyle: CharacterStyle?): CharSequence = secondaryText

    fun getFullText(matchStyle: CharacterStyle?): CharSequence =
        if (secondaryText.isEmpty()) primaryText else "$primaryText, $secondaryText"
}
