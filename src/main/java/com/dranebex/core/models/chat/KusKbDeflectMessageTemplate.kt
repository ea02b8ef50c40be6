package com.dranebex.core.models.chat

import com.dranebex.core.models.kb.KusKbArticle
import com.squareup.moshi.JsonClass

/**
 * Message template holding deflection articles.
 *
 * @property body body of the deflection message.
 * @property actions list of actions of the template.
 * @property articles list of deflection articles; not serialized.
 * @property followupText follow-up text of the deflection message.
 */
@JsonClass(generateAdapter = true)
data class KusKbDeflectMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>,
    @Transient var articles: List<KusKbArticle> = emptyList(),
    val followupText: String
) : KusMessageTemplate(KusMessageTemplateType.DEFLECTION.value) {
    /**
     * The message body comes straight from the body field.
     */
    override val messageBody: String get() = body

    /**
     * Returns the list of actions, typed as Any to fit the base class signature.
     */
    override val messageActions: Any? get() = actions
}
