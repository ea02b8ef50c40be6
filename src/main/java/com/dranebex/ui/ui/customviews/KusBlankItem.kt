package com.dranebex.ui.ui.customviews

/**
 * Model for a blank adapter row, with show defaulting to true.
 */
internal data class KusBlankItem(val show: Boolean? = true)
