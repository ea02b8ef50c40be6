/*
 * Lists a ride's stop addresses as plain text rows, replacing the whole list on each update.
 */
package waypoints

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.cylevik.common.view.ItemViewHolder

/** The stops of a ride, one address per row. */
class WaypointAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Empty until setWaypoints is called, so the list starts with no rows.
     */
    private var waypoints: List<String> = emptyList()

    fun setWaypoints(waypoints: List<String>) {
        this.waypoints = waypoints
        // Rebinds every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = waypoints.size

    /**
     * Each row is a bare TextView built in code, with no layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.itemView as TextView).text = waypoints[position]
    }
}
