/*
 * Only creates holders, each wrapping a new ButtonItemView with the shared listener; binding is
 * inherited from ItemListAdapter.
 */
package dialogbuttons

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import us.cylevik.common.dialogCommon2.buttonAdapter.ButtonItemView
import us.cylevik.common.view.ItemViewHolder

/** The buttons of a generic dialog, one row each, reporting taps to [listener]. */
class ButtonAdapter(private val listener: ButtonListener) : ItemListAdapter<ButtonItemData, ButtonItemView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ButtonItemView(parent.context, listener))
}
