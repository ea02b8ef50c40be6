/*
 * The adapter's own row callbacks only forward to the screen's listener, and a row changes only
 * when the screen calls updateState. setItems stamps positions and replaces the list. resetTerms
 * clears every tick without telling the listener. progress is stored for callers to read.
 */
package terms

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.footer.SelectableTextItem
import com.teltanix.hsd_android_v2.addEditRider.genderPref.viewItem.GenderPrefTermsItemView

/**
 * The terms a user ticks one by one: each row's tick or tap goes to the screen's listener, which
 * sets the state back here; the terms count as accepted when every row is ticked.
 */
class TermsAdapter : RecyclerView.Adapter<TermsAdapter.Holder>(), TermsItemListener {
    class Holder(val view: GenderPrefTermsItemView) : RecyclerView.ViewHolder(view)

    private var items: MutableList<SelectableTextItem> = mutableListOf()
    private var listener: listeners.TermsItemListener? = null
    var progress: Int = 0
        private set

    fun setItems(items: MutableList<SelectableTextItem>) {
        items.forEachIndexed { i, item -> item.index = i }
        // The caller's list is kept, not copied, so later changes to it show here.
        this.items = items
        notifyDataSetChanged()
    }

    fun setListener(listener: listeners.TermsItemListener) {
        this.listener = listener
    }

    /**
     * An empty list counts as accepted.
     */
    fun termsAccepted(): Boolean = items.all { it.selected }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun updateState(state: Boolean, term: Int) {
        val item = items.getOrNull(term) ?: return
        // An unchanged state skips the rebind; an index out of range is ignored.
        if (item.selected == state) return
        item.selected = state
        notifyItemChanged(term)
    }

    fun resetTerms() {
        items.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    override fun onTermChecked(isChecked: Boolean, index: Int) {
        listener?.onStateChanged(isChecked, index)
    }

    override fun onTermClicked(index: Int) {
        // A tap asks for the opposite of the row's current state.
        items.getOrNull(index)?.let { listener?.onStateChanged(!it.selected, index) }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(GenderPrefTermsItemView(parent.context, this))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Holders are recycled, so the view is reset before it takes new data.
        holder.view.reset()
        holder.view.setData(items[position])
    }
}
