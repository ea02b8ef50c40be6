/*
 * Keeps a plain list of place predictions, wraps each in a PlacesModel for its row, and reports
 * taps through the selection listener; replacing or clearing the list redraws every row.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import listeners2.SelectionListener
import us.cylevik.common.adapter.PlacesAdapterLayout
import us.cylevik.common.model.PlacesModel
import us.cylevik.common.view.ItemViewHolder

/** The address predictions of the place screen, one row each; a tap hands the prediction to [listener]. */
class PredictionAdapter(
    items: List<AutocompletePrediction>,
    private val listener: SelectionListener<AutocompletePrediction>,
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Every assignment, including the one in clear, notifies a full data change, so all rows are
     * rebound even when only one prediction differs.
     */
    var items: List<AutocompletePrediction> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun clear() {
        items = emptyList()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(PlacesAdapterLayout(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val prediction = items[position]
        (holder.itemView as PlacesAdapterLayout).setItem(PlacesModel(prediction))
        // The listener is set again on each bind, so a recycled row reports the prediction it now
        // shows.
        holder.itemView.setOnClickListener { listener.onSelected(prediction) }
    }
}
