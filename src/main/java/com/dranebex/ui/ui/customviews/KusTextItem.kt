package com.dranebex.ui.ui.customviews

/** A row of plain text in a list, such as a note after search results. */
internal data class KusTextItem(val text: String)
