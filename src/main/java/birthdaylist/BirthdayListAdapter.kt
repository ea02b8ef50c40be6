/*
 * Shows a list of HeaderState rows, each drawn by a new BirthdaySelectionView, and turns taps into
 * (position, item) pairs. Those pairs are pushed to whatever callback is set on the click stream,
 * and with no callback set a tap does nothing. replaceAt swaps an item and redraws it. setDateText
 * only edits the stored text, so refreshItem must follow before the change appears.
 */
package birthdaylist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemListAdapter
import app.ui.section.HeaderState
import callback.ResultCallback
import com.teltanix.hsd_android_v2.addBirthday.view.BirthdaySelectionView
import us.cylevik.common.view.ItemViewHolder

/** One birthday field a rider; a tap reports the row's index and state to the click stream's callback. */
class BirthdayListAdapter : ItemListAdapter<HeaderState, BirthdaySelectionView>() {

    class ClickStream<T> {
        private var callback: ResultCallback<T>? = null
        fun setCallback(callback: ResultCallback<T>?) { this.callback = callback }
        fun emit(value: T) { callback?.onResult(value) }
    }

    private val clickStream = ClickStream<Pair<Int, HeaderState>>()

    fun getClickStream() = clickStream

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(BirthdaySelectionView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so a row that has moved reports its
            // current index. NO_POSITION means the row is leaving the list, and the tap is
            // dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) clickStream.emit(at to items[at])
        }
    }

    fun replaceAt(item: HeaderState, index: Int) {
        items[index] = item
        notifyItemChanged(index)
    }

    fun setDateText(text: String, index: Int) {
        items[index].text = text
    }

    fun refreshItem(index: Int) = notifyItemChanged(index)
}
