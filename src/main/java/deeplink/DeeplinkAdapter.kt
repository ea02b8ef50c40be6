/*
 * ListAdapter diffs each submitted list against the last one using SAME_LINK and updates only the
 * rows that changed. Every row is a TestDeeplinkItemView sharing the one listener.
 */
package deeplink

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import branch.BranchLink
import us.cylevik.common.testScreen.branchLinks.adapter.TestDeeplinkItemView
import us.cylevik.common.view.ItemViewHolder

/** The rows of the deep-link test screens; each row sends its actions to [listener]. */
class DeeplinkAdapter(private val listener: DeeplinkListener) : ListAdapter<BranchLink, ItemViewHolder>(SAME_LINK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(TestDeeplinkItemView(parent.context, listener))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        (holder.itemView as TestDeeplinkItemView).setData(getItem(position))

    private companion object {
        val SAME_LINK = object : DiffUtil.ItemCallback<BranchLink>() {
            // Rows match by url, so two links with the same url count as one item; their contents
            // are then compared with equals.
            override fun areItemsTheSame(old: BranchLink, new: BranchLink) = old.url == new.url
            override fun areContentsTheSame(old: BranchLink, new: BranchLink) = old == new
        }
    }
}
