/*
 * Quick-reply template with body text and actions, passing the quick-reply type value to its base
 * template.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusQuickReplyMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>
) : KusMessageTemplate(KusMessageTemplateType.QUICK_REPLY.value) {

    /**
     * Exposes the typed actions list through the base type's untyped property.
     */
    override val messageActions: Any? get() = actions

    override val messageBody: String get() = body
}
