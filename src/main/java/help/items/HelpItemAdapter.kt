/*
 * Shows HelpItem rows in HelpItemRowView views, making the same plain row view for every viewType;
 * setChatTint changes the chat row's colour in place.
 */
package help.items

import app.adapter.ItemListAdapter
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.helpCenter.adapter.HelpItemRowView
import us.cylevik.common.view.ItemViewHolder

class HelpItemAdapter : ItemListAdapter<HelpItem, HelpItemRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(HelpItemRowView(parent.context))
    }

    fun setChatTint(tint: Int) {
        // Only the first CHAT item gets the tint; with no CHAT item, nothing changes.
        val position = items.indexOfFirst { it.type == HelpItemType.CHAT }
        if (position != -1) {
            val item = items[position]
            item.tint = tint
            notifyItemChanged(position)
        }
    }
}
