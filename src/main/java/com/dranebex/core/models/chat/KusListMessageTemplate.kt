/*
 * Exposes a list template's body and actions through the generic KusMessageTemplate properties,
 * tagged with the LIST type value.
 */
package com.dranebex.core.models.chat

/** Message template offering a list of k-object actions to pick from. */
data class KusListMessageTemplate(
    val body: String,
    val actions: List<KusKObjectAction>
) : KusMessageTemplate(KusMessageTemplateType.LIST.value) {
    override val messageBody: String get() = body
    override val messageActions: Any? get() = actions
}
