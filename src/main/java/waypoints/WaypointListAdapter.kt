/*
 * Adapts a list of WaypointItems to rows of WaypointItemView; only view creation is defined here.
 */
package waypoints

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import app.waypoints.WaypointItem
import us.cylevik.common.view.ItemViewHolder

/** A ride's stops, one WaypointItemView a row. */
class WaypointListAdapter : ItemListAdapter<WaypointItem, WaypointItemView>() {
    /**
     * Each holder wraps a fresh WaypointItemView built in code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(WaypointItemView(parent.context))
}
