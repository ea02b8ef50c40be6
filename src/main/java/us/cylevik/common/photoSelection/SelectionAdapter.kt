/*
 * Adapter for Selection items; each holder wraps a new PhotoSelectionItemView built from the
 * parent's context, whatever the viewType.
 */
package us.cylevik.common.photoSelection

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import us.cylevik.common.view.ItemViewHolder

class SelectionAdapter :
    ItemListAdapter<FileSelectionDialogFragment.Selection, PhotoSelectionItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        return ItemViewHolder(
            PhotoSelectionItemView(
                context
            )
        )
    }
}
