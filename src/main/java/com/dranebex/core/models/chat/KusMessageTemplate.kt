/*
 * Sealed base for the template types; id is transient and defaults to empty.
 */
package com.dranebex.core.models.chat

sealed class KusMessageTemplate(
    val templateType: String,
    @Transient var id: String = ""
) {
    abstract val messageBody: String
    abstract val messageActions: Any?
}
