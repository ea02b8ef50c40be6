package com.dranebex.ui.model

/** A radio question of the satisfaction form: its options (display and raw values) and the option answered. */
data class KusUICsatRadioTemplate(
    val id: String,
    val prompt: String,
    val isRequired: Boolean,
    val enumeration: List<String>,
    val enumerationRaw: List<String>?,
    val answer: String?
)

/** A free-text question of the satisfaction form and its answer. */
data class KusUICsatTextTemplate(
    val id: String,
    val prompt: String,
    val isRequired: Boolean,
    val answer: String?
)
