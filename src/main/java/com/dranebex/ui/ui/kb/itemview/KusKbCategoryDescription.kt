/*
 * Wraps a category's description text as its own list row model.
 */
package com.dranebex.ui.ui.kb.itemview

internal data class KusKbCategoryDescription(val description: String)
