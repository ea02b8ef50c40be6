/*
 * Supplies only row creation; ItemListAdapter keeps the rides, binds each to its
 * PreemptiveItemRowView and posts taps to itemClicks for whoever observes them.
 */
package adapters

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import app.schedule.time.ScheduledTripItem
import com.teltanix.hsd_android_v2.preemptiveCancel.viewItem.PreemptiveItemRowView
import us.cylevik.common.view.ItemViewHolder

/** The preemptive-cancel dialog's ride rows; a tap opens that ride. */
class PreemptiveCancelAdapter : ItemListAdapter<ScheduledTripItem, PreemptiveItemRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(PreemptiveItemRowView(parent.context))
}
