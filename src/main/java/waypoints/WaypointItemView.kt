/*
 * Renders one WaypointItem into an inflated layout, for use as a row of a list adapter.
 */
package waypoints

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.WaypointItemBinding
import app.waypoints.WaypointItem
import com.bumptech.glide.Glide
import com.teltanix.hsd_android_v2.R
import us.cylevik.common.contract.BindableView

/** One stop: the riders' photo and count, the header, the time and the place. */
class WaypointItemView(context: Context) : FrameLayout(context), BindableView<WaypointItem> {
    /**
     * Inflated into this frame and attached to it, so the layout's root sits inside this view.
     */
    private val binding = WaypointItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(item: WaypointItem?) {
        // A null item leaves the previous content in place.
        item ?: return
        binding.riderGroupName.text = item.headerText
        binding.time.text = item.timestamp
        binding.address.text = item.locationText
        binding.riderNumberTv.text = item.riderCountText
        // Glide ties the load to this view's lifecycle and shows the placeholder while the image
        // loads.
        Glide.with(this).load(item.imageUrl).placeholder(R.drawable.bindings_placeholder).into(binding.riderImage)
    }
}
