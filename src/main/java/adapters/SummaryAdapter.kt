/*
 * Shows a list of summary items that setItems replaces whole, each in a SummaryItemView that is
 * reset and then given its item on every bind.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.galreNo.summary.viewItem.SummaryItemView
import model.SummaryItem

/** The lines of the caregiver flow's summary. */
class SummaryAdapter : RecyclerView.Adapter<SummaryAdapter.Holder>() {
    class Holder(val view: SummaryItemView) : RecyclerView.ViewHolder(view)

    private var items: List<SummaryItem> = emptyList()

    fun setItems(items: List<SummaryItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(SummaryItemView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Holders are reused, so reset runs before setData each time a view takes a new line.
        holder.view.reset()
        holder.view.setData(items[position])
    }
}
