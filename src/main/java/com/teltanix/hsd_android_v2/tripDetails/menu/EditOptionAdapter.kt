/*
 * Creates a fresh EditOptionRowView for each view holder; only row creation is defined here, and
 * everything else comes from ItemListAdapter.
 */
package com.teltanix.hsd_android_v2.tripDetails.menu

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import us.cylevik.common.view.ItemViewHolder

/** The manage-ride dialog's option rows. */
class EditOptionAdapter : ItemListAdapter<EditOption, EditOptionRowView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(EditOptionRowView(parent.context))
}
