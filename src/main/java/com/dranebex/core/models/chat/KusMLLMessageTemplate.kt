/*
 * Exposes an MLL template's body and option tree through the generic KusMessageTemplate
 * properties, tagged with the MLL value.
 */
package com.dranebex.core.models.chat

/** Message template offering a multi-level list: its actions are the tree of options. */
data class KusMLLMessageTemplate(
    val body: String,
    val actions: KusMLLTree
) : KusMessageTemplate(KusMessageTemplateType.MLL.value) {
    override val messageBody: String get() = body
    override val messageActions: Any? get() = actions
}
