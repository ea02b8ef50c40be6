/*
 * Holds its own copy of the places and draws each one as a reusable row layout. Autocomplete
 * predictions are wrapped into models before they replace the list.
 */
package fs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.google.android.libraries.places.api.model.AutocompletePrediction
import us.cylevik.common.adapter.PlacesAdapterLayout
import us.cylevik.common.model.PlacesModel

/** The location chooser's list: one [PlacesAdapterLayout] row a place. */
class PlacesAdapter(private val context: Context, places: List<PlacesModel>) : BaseAdapter() {

    /**
     * Copied, so later changes to the caller's list do not reach the adapter.
     */
    private val places = places.toMutableList()
    private var primaryTextColor: Int? = null

    /**
     * Applied on every getView, so rows already on screen pick it up on the refresh this triggers;
     * until it is set, rows keep their own color.
     */
    fun setPrimaryTextColor(color: Int) {
        primaryTextColor = color
        notifyDataSetChanged()
    }

    fun setPredictions(predictions: List<AutocompletePrediction>) = setPlaces(fromPredictions(predictions))

    fun setPlaces(list: List<PlacesModel>) {
        places.clear()
        places.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() = setPlaces(emptyList())

    override fun getCount() = places.size

    override fun getItem(position: Int): PlacesModel = places[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only when it is a row layout; otherwise a new row is built.
        val row = convertView as? PlacesAdapterLayout ?: PlacesAdapterLayout(context)
        row.setItem(places[position])
        primaryTextColor?.let { row.setTextColor(it) }
        return row
    }

    companion object {
        fun fromPredictions(predictions: List<AutocompletePrediction>) = predictions.map { PlacesModel(it) }
    }
}
