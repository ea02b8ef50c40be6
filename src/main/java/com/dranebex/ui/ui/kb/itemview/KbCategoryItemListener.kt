/*
 * Declares the callback a category row calls with its tapped category.
 */
package com.dranebex.ui.ui.kb.itemview

import com.dranebex.core.models.kb.KusKbCategory

internal interface KbCategoryItemListener {
    fun onClick(category: KusKbCategory)
}
