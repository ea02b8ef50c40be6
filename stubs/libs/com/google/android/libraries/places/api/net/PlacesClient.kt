// Stand-in for the Google Places SDK's PlacesClient (not usable here): autocomplete answered from the
// asset file places_standin.tsv, one place a line: placeId, place types (comma-separated Place.Type
// names), primary text, secondary text, separated by tabs; lines starting with # are comments. A
// prediction is a place whose full text ("primary, secondary") contains the query, ignoring case.
// Without the file there are no predictions.
package com.google.android.libraries.places.api.net

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import java.io.FileNotFoundException

class PlacesClient internal constructor(private val context: Context) {

    private val places: List<AutocompletePrediction> by lazy {
        try {
            context.assets.open(DATA_FILE).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }
                    .map { it.split('\t') }
                    .filter { it.size >= 4 }
                    .map { (id, types, primary, secondary) ->
                        val placeTypes = types.split(',').mapNotNull { t -> Place.Type.entries.find { it.name == t.trim() } }
                        AutocompletePrediction(id, placeTypes, primary, secondary)
                    }
                    .toList()
            }
        } catch (e: FileNotFoundException) {
            emptyList()
        }
    }

    /**
     * Only the query is used here, while the Places SDK also applies the request's country,
     * location bias and session token. The task returned here is already complete.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query.trim()
        val found = if (query.isEmpty()) emptyList()
        else places.filter { it.getFullText(null).toString().contains(query, ignoreCase = true) }
        return Tasks.forResult(FindAutocompletePredictionsResponse(found))
    }

    companion object {
        const val DATA_FILE = "places_standin.tsv"
    }
}
