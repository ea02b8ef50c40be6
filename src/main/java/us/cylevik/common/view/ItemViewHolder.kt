package us.cylevik.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one row view of an [app.adapter.ItemListAdapter]. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
