/*
 * A text message template that exposes body as messageBody, passes the TEXT type value to its
 * base, and has no actions.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusTextMessageTemplate(
    val body: String
) : KusMessageTemplate(KusMessageTemplateType.TEXT.value) {
    override val messageActions: Any?
        get() = null
    override val messageBody: String
        get() = body
}
