/*
 * Shows EnvOption items in EnvOptionView rows and lets select move the checked flag to one item.
 */
package valrevik

import app.adapter.ItemListAdapter
import android.view.ViewGroup
import us.cylevik.common.testScreen.env.adapter.EnvOptionView
import us.cylevik.common.view.ItemViewHolder

class EnvOptionAdapter : ItemListAdapter<EnvOption, EnvOptionView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val dynamicDriverView = EnvOptionView(context)
        return ItemViewHolder(dynamicDriverView)
    }

    fun select(i: Int) {
        // An already checked item returns early; otherwise every other item is unchecked and
        // redrawn, though row i itself is not redrawn.
        if (items[i].checked) return
        for (index in 0 until itemCount) {
            items[index].checked = index == i
            if (index != i) {
                notifyItemChanged(index)
            }
        }
    }

    fun getSelectedItem(): EnvOption {
        // Throws NoSuchElementException when no item is checked.
        return items.first { it.checked }
    }

}
