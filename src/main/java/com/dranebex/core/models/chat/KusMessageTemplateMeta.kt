/*
 * Wraps one required KusMessageTemplate under the JSON key "template".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusMessageTemplateMeta(
    val template: KusMessageTemplate,
)
